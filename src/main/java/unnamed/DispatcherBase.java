package unnamed;

/** Base of the dispatchers. */
public abstract class DispatcherBase {
}
