package unnamed;

/** ProtoField under another name. */
public interface ExtraType extends ProtoField {
}
