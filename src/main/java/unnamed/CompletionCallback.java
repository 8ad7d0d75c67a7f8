package unnamed;

/** Told when a request completes. */
public interface CompletionCallback {
}
