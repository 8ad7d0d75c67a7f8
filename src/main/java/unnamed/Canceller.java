package unnamed;

/** Cancels a request in progress. */
public interface Canceller {
    void cancel();
}
