package unnamed;

/** A suspending function of one argument and the continuation. */
public interface SuspendFunction {
    Object invoke(Object argument, Object continuation);
}
