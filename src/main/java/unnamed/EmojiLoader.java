/*
 * Holds a process-wide instance whose Runnable runs at most once, on the first call to load.
 */
package unnamed;

/** The configured emoji support; load starts its metadata loader once. */
public final class EmojiLoader {
    public static volatile EmojiLoader instance;
    public final Runnable loader;
    private boolean started;

    public EmojiLoader(Runnable loader) {
        this.loader = loader;
    }

    public static EmojiLoader get() {
        return instance;
    }

    public void load() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        // Runs outside the lock, so a slow loader does not hold the monitor; later callers return
        // at once because started is already true.
        loader.run();
    }
}
