package unnamed;

/** RawMessageInfo under another name. */
public final class MessageInfo extends RawMessageInfo {
    public MessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
