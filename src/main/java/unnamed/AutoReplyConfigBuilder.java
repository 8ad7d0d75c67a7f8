package unnamed;

/** MessageBuilder under another name. */
public class AutoReplyConfigBuilder extends MessageBuilder {
    public AutoReplyConfigBuilder(AutoReplyConfig defaultInstance) {
        super(defaultInstance);
    }
}
