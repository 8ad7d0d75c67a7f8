package unnamed;

/** NumberEncoding under another name. */
public interface NumberedIntEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
