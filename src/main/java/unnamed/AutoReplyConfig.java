/*
 * Lite protocol-buffer message with a privacy sub-message, two text fields, four repeated list
 * fields and a mode string. A default instance is created and registered when the class loads, and
 * dynamicMethod answers calls selected by number.
 */
package unnamed;

public final class AutoReplyConfig extends ProtoMessageLite implements ProtoMessageMarker {
    private static final AutoReplyConfig DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * 2 means not yet computed; the default branch of dynamicMethod sets it to 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private PrivacySettings privacy;
    private String primaryText_ = "";
    private String secondaryText_ = "";
    /**
     * All four list fields start out as the same ProtoLists.EMPTY instance, because each is
     * initialised from the one before it.
     */
    private ProtoList chats_ = ProtoLists.EMPTY;
    private ProtoList ignoredChats_ = chats_;
    private ProtoList privateChats_ = ignoredChats_;
    private ProtoList directChats_ = privateChats_;
    private String mode_ = "";

    static {
        AutoReplyConfig autoReplyConfig = new AutoReplyConfig();
        DEFAULT_INSTANCE = autoReplyConfig;
        ProtoMessageLite.registerDefaultInstance(AutoReplyConfig.class, autoReplyConfig);
    }

    public static AutoReplyConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageLite anyInfo) {
        // Selectors are shifted by one: 1 returns the memoized flag, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default instance. Any other value, 2 included, stores
        // whether anyInfo is non-null and returns null.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ChatEntry.class, "", MessageEntry.class, "", "", DirectChat.class, ""});
            case 3:
                return new AutoReplyConfig();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = anyInfo == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * An unset privacy field falls back to PrivacySettings.getDefaultInstance().
     */
    public final PrivacySettings getPrivacy() {
        PrivacySettings privacySettings = this.privacy;
        if (privacySettings == null) {
            return PrivacySettings.getDefaultInstance();
        }
        return privacySettings;
    }

    public final String getPrimaryText() {
        return this.primaryText_;
    }

    public final String getSecondaryText() {
        return this.secondaryText_;
    }

    public final ProtoList getDirectChats() {
        return this.directChats_;
    }

    public final ProtoList getIgnoredChats() {
        return this.ignoredChats_;
    }

    public final ProtoList getChats() {
        return this.chats_;
    }

    public final ProtoList getPrivateChats() {
        return this.privateChats_;
    }
}
