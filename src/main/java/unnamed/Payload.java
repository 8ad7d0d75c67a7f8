package unnamed;

/** ProtoField under another name. */
public interface Payload extends ProtoField {
}
