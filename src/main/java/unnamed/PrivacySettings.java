package unnamed;

/** The privacy part of AutoReplyConfig; unset, it reads as the default instance. */
public final class PrivacySettings {
    private static final PrivacySettings DEFAULT_INSTANCE = new PrivacySettings();

    public static PrivacySettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
