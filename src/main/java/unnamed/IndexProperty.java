package unnamed;

/** ProtoField under another name. */
public interface IndexProperty extends ProtoField {
}
