package unnamed;

/** NumberEncoding under another name. */
public interface IndexEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
