/*
 * Wraps the PendingResult from goAsync so the broadcast can be ended later; complete and finish do
 * the same thing.
 */
package unnamed;

import android.content.BroadcastReceiver;

/**
 * Ends a broadcast that went async (goAsync).
 */
public final class DoneCallback {
    public final BroadcastReceiver.PendingResult pendingResult;

    public DoneCallback(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    public final void finish() {
        // Calling finish a second time makes PendingResult throw IllegalStateException.
        pendingResult.finish();
    }

    public final void complete() {
        finish();
    }
}
