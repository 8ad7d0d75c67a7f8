package unnamed;

/** NumberEncoding under another name. */
public interface FirstTagEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
