package unnamed;

/** A suspending function that goes on from its saved state. */
public interface SuspendOwner {
    Object continueWith(CoroutineState state);
}
