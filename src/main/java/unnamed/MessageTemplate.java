package unnamed;

/** The builder of a lite message, kept by kind. */
public class MessageTemplate extends MessageBuilder {
    public final int kind;

    public MessageTemplate(int kind, ProtoMessageLite defaultInstance) {
        super(defaultInstance);
        this.kind = kind;
    }
}
