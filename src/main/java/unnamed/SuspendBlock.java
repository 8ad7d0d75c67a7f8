package unnamed;

/** A suspending block with a receiver. */
public interface SuspendBlock {
    Object invoke(Object receiver, SuspendContinuation continuation);
}
