/*
 * Lets subclasses implement handle instead of dynamicMethod, and register their default instance
 * through registerDefault.
 */
package unnamed;

/** GeneratedMessageLite under another name: handle = dynamicMethod, registerDefault = registerDefaultInstance. */
public abstract class LiteMessage extends GeneratedMessageLite {
    protected static void registerDefault(Class<?> type, LiteMessage defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    public abstract Object handle(int method, LiteMessage other);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        return handle(method, (LiteMessage) arg);
    }
}
