package unnamed;

import android.os.CancellationSignal;

/** Tells whether the caller has cancelled. */
public final class CancellationChecks {
    private CancellationChecks() {
    }

    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
