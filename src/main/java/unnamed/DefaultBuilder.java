package unnamed;

/** MessageBuilder under another name. */
public class DefaultBuilder extends MessageBuilder {
    public DefaultBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
