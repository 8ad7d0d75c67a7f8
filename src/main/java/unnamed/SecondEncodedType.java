package unnamed;

/** ProtoField under another name. */
public interface SecondEncodedType extends ProtoField {
}
