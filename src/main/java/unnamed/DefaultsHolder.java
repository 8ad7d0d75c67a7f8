package unnamed;

/** Holds the shared Default. */
public final class DefaultsHolder {
    private DefaultsHolder() {
    }

    public static final Default INSTANCE = new Default();
}
