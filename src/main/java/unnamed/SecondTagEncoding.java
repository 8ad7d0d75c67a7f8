package unnamed;

/** NumberEncoding under another name. */
public interface SecondTagEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
