package unnamed;

/** NumberEncoding under another name. */
public interface Strategy {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
