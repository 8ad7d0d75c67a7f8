package unnamed;

/**
 * Keys of the standard context elements.
 */
public final class CoroutineKeys {
    public static final ContextKey JOB = new ContextKey() {
    };

    private CoroutineKeys() {
    }
}
