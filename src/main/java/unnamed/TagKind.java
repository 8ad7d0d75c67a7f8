package unnamed;

/** NumberEncoding under another name. */
public interface TagKind {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
