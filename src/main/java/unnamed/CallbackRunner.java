/*
 * Runs once a future is done and hands its outcome to an indexed callback: the value goes to
 * onSuccess and the failure goes to onFailure.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/** Listener of a done future: gives its value or failure to the callback. */
public final class CallbackRunner implements Runnable {
    public final ObservableFuture future;
    public final IndexedCallback callback;

    public CallbackRunner(int kind, ObservableFuture future, IndexedCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            // An ExecutionException is unwrapped to its cause; runtime exceptions and errors from
            // the read go to onFailure as they are.
            value = FutureUtil.getDone(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        // This call sits outside the try, so an exception thrown by onSuccess itself is not turned
        // into an onFailure call.
        callback.onSuccess(value);
    }
}
