/*
 * Lite message type with an int, a long and a float field, the float starting at 0.5. A shared
 * default instance is registered when the class loads, and handle answers the runtime's numbered
 * requests.
 */
package unnamed;

public final class RatioMessage extends LiteMessage {

    private static final RatioMessage DEFAULT_INSTANCE = new RatioMessage();

    // Field names are resolved reflectively by the message runtime.
    private int zbd;

    private long zbe;

    /**
     * Every new instance, including the default one, starts with 0.5 rather than 0.
     */
    private float zbf = 0.5f;

    static {
        registerDefault(RatioMessage.class, DEFAULT_INSTANCE);
    }

    // Runtime dispatch: 1 initialization flag, 3 schema, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object handle(int method, LiteMessage other) {
        // Subtracting 1 sends method 1 to case 0; method 2 and any number outside 1 to 6 return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldNames = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new RatioMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
