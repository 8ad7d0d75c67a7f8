package unnamed;

/** MessageBuilder under another name. */
public class ProtoMessageBase extends MessageBuilder {
    public ProtoMessageBase(ProtoMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
