package unnamed;

/** NumberEncoding under another name. */
public interface IndexedIntEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
