package unnamed;

/** RawMessageInfo under another name. */
public final class RawSchema extends RawMessageInfo {
    public RawSchema(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
