package unnamed;

/** NumberEncoding under another name. */
public interface FieldIntEncoding {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
