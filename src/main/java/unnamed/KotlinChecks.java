/*
 * Throws the IllegalStateException for a late-initialized property read before it was set, naming
 * that property in the message.
 */
package unnamed;

/** Checks of late-set properties. */
public final class KotlinChecks {
    private KotlinChecks() {
    }

    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
