package unnamed;

/** NumberEncoding under another name. */
public interface Visibility {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
