/*
 * A future that is finished from construction with a fixed value, so no call on it ever blocks,
 * waits or fails.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** A future that is done with its value from the start. */
public final class CompletedValueFuture implements ObservableFuture {
    /**
     * A shared done future whose value is null.
     */
    public static final CompletedValueFuture NULL_FUTURE = new CompletedValueFuture(0, null);
    public final Object value;

    public CompletedValueFuture(int kind, Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The future is already done, so the listener goes to the executor straight away instead
        // of being stored.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation is always refused because the result is set from the start.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        // The timeout is ignored because get never has to wait.
        return value;
    }

    @Override
    public String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
    }
}
