package unnamed;

/** ProtoField under another name. */
public interface NumberedField extends ProtoField {
}
