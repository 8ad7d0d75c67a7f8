package unnamed;

/** NumberEncoding under another name. */
public interface FieldKind {
    NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
