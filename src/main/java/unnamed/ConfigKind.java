package unnamed;

/** NumberEncoding under another name. */
public interface ConfigKind {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
