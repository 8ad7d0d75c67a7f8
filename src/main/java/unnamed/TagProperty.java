package unnamed;

/** ProtoField under another name. */
public interface TagProperty extends ProtoField {
}
