package unnamed;

/** Listens to a queued request. */
public interface QueuedListener {
}
