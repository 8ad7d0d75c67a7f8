package unnamed;

/** ProtoField under another name. */
public interface FieldType extends ProtoField {
}
