package unnamed;

/** GeneratedMessageLite under another name; its messages take the argument as a ProtoMessageLite. */
public abstract class ProtoMessageLite extends GeneratedMessageLite {
    public abstract Object dynamicMethod(int method, ProtoMessageLite arg);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        return dynamicMethod(method, (ProtoMessageLite) arg);
    }
}
