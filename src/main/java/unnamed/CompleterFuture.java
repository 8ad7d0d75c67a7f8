/*
 * A future handed out for a FutureCompleter that forwards every future operation to a
 * CompleterPendingDescription, which holds the actual state. The completer is held only weakly
 * through CompleterReference. set and setException complete the future. A successful cancel also
 * completes the completer's cancellationFuture with null, as long as the completer is still
 * reachable and has one.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future a FutureCompleter completes; it describes itself by the completer's tag. */
public final class CompleterFuture extends CompleterReference implements ObservableFuture {
    /**
     * Built with a back reference to this future; toString is taken from it.
     */
    public final CompleterPendingDescription delegate = new CompleterPendingDescription(this);

    public CompleterFuture(FutureCompleter completer) {
        super(completer);
    }

    public boolean set(Object value) {
        return delegate.set(value);
    }

    public boolean setException(Throwable failure) {
        return delegate.setException(failure);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        // The completer may already have been collected, in which case this is null and no
        // cancellation signal is sent.
        FutureCompleter completer = (FutureCompleter) reference.get();
        // Only a cancel the delegate accepted signals the completer, so a refused cancel sends
        // nothing.
        if (cancelled && completer != null && completer.cancellationFuture != null) {
            completer.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
