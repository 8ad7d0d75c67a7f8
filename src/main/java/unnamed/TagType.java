package unnamed;

/** ProtoField under another name. */
public interface TagType extends ProtoField {
}
