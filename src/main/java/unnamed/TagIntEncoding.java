package unnamed;

/** NumberEncoding under another name. */
public interface TagIntEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
