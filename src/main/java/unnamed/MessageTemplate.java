package unnamed;

/** The builder of a lite message. */
public class MessageTemplate extends MessageBuilder {
    public MessageTemplate(int kind, ProtoMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
