package unnamed;

/** Lets requests for the same key share the one in progress; guarded by itself. */
public final class RequestDeduplicator {
    public final Object pending = new PendingMap();
}
