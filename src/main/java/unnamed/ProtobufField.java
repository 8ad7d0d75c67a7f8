package unnamed;

/** ProtoField under another name. */
public interface ProtobufField extends ProtoField {
}
