/*
 * Passes a future's outcome to a FutureCompleter: a value is set, cancellation cancels the
 * completer, and any other throwable is set as its exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** Hands a future's outcome on to a completer. */
public final class IndexedCallback {
    public final FutureCompleter completer;

    public IndexedCallback(int kind, FutureCompleter completer) {
        this.completer = completer;
    }

    public void onSuccess(Object value) {
        completer.set(value);
    }

    public void onFailure(Throwable failure) {
        // Cancellation is told apart so the completer ends up cancelled rather than failed with
        // the CancellationException.
        if (failure instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(failure);
        }
    }
}
