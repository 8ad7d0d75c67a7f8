package unnamed;

/** Completes the future it was handed out with; cancelling that future completes cancellationFuture. */
public final class FutureCompleter extends CompleterTag {
    public CompleterFuture future;
    public BasePendingFuture cancellationFuture;

    public boolean set(Object value) {
        CompleterFuture f = future;
        return f != null && f.set(value);
    }

    public boolean setException(Throwable failure) {
        CompleterFuture f = future;
        return f != null && f.setException(failure);
    }

    public boolean setCancelled() {
        CompleterFuture f = future;
        return f != null && f.cancel(true);
    }
}
