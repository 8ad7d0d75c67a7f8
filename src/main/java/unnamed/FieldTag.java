package unnamed;

/** ProtoField under another name. */
public interface FieldTag extends ProtoField {
}
