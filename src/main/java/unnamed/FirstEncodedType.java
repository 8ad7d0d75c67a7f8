package unnamed;

/** ProtoField under another name. */
public interface FirstEncodedType extends ProtoField {
}
