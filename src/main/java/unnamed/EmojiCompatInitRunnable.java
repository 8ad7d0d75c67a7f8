/*
 * Runnable that, unless built as variant 0, asks the EmojiLoader singleton to load inside a named
 * trace section.
 */
package unnamed;

import android.os.Trace;

public final class EmojiCompatInitRunnable implements Runnable {
    public final int variant;

    public EmojiCompatInitRunnable() {
        variant = 1;
    }

    /**
     * The owner and kind arguments are not stored; this constructor only selects variant 0, whose
     * run does nothing.
     */
    public EmojiCompatInitRunnable(TaskOwner owner, int kind) {
        variant = 0;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                break;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Skipped when no EmojiLoader instance exists; the finally closes the trace
                    // section even if load throws.
                    if (EmojiLoader.instance != null) {
                        EmojiLoader.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
        }
    }
}
