package unnamed;

/** ProtoField under another name. */
public interface TagField extends ProtoField {
}
