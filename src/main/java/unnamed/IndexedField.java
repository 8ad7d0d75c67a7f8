package unnamed;

/** ProtoField under another name. */
public interface IndexedField extends ProtoField {
}
