package unnamed;

/** ProtoField under another name. */
public interface ProtobufTag extends ProtoField {
}
