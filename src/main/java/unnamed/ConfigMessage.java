/*
 * Protocol buffer lite message with ratio, count, enabled and payload fields, whose shared default
 * instance is registered with GeneratedMessageLite at class load. dynamicMethod maps numbered
 * requests to a marker byte, message info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private float ratio;
    private int count;
    private boolean enabled;
    private ByteString payload = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite generatedMessageLite) {
        // Codes are shifted down by one. For example, method 4 gives index 3 and a new empty
        // message, while method 2 gives index 1 and returns null like any unlisted code.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ConfigMessage();
            }
            Object[] objectArray = new Object[]{"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objectArray);
        }
        return (byte) 1;
    }
}
