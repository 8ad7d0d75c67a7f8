/*
 * Implements a one-shot future: the first of set, setException or cancel wins under the object's
 * lock, and later calls return false. Blocking get calls wait on the same monitor until completion
 * wakes them with notifyAll. Listeners queued before completion run on their executors once it
 * completes; ones added afterwards run at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed once by set, setException or cancel; its listeners run when it completes. */
public abstract class BasePendingFuture implements ObservableFuture {
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;
    /**
     * Each entry is a pair of Runnable and Executor.
     */
    private final List<Object[]> listeners = new ArrayList<>();

    protected String pendingToString() {
        return null;
    }

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    private boolean complete(Object value, Throwable failure, boolean cancel) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            this.value = value;
            this.failure = failure;
            // Copying and clearing under the lock lets the listeners run afterwards without the
            // monitor held.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // The done check and the add share the lock, so a listener is either queued before
            // completion or run directly, never lost.
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Example: a 2-second timeout sets end to now plus 2,000,000,000 ns; each wake-up
        // recomputes what is left, so an early wake just loops.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        // Cancellation is checked before failure; a cancelled future has neither value nor failure
        // set.
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public String toString() {
        String state;
        synchronized (this) {
            state = !done ? "PENDING" : cancelled ? "CANCELLED" : failure != null ? "FAILURE, cause=[" + failure + "]" : "SUCCESS, result=[" + value + "]";
        }
        // Extra info from pendingToString is asked for only while the future is still pending.
        String info = done ? null : pendingToString();
        return super.toString() + "[status=" + state + (info != null ? ", info=[" + info + "]" : "") + "]";
    }
}
