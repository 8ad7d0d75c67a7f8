package unnamed;

/** NumberEncoding under another name. */
public interface Priority {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
