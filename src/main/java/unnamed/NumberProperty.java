package unnamed;

/** ProtoField under another name. */
public interface NumberProperty extends ProtoField {
}
