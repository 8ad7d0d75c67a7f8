package unnamed;

/** NumberEncoding under another name. */
public interface TagEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
