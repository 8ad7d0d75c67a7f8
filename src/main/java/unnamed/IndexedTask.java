/*
 * A Runnable whose run cancels the held future, passing true to cancel; the kind argument is not
 * stored.
 */
package unnamed;

/** Cancels the future it holds. */
public final class IndexedTask implements Runnable {
    public final ObservableFuture future;

    public IndexedTask(int kind, ObservableFuture future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
