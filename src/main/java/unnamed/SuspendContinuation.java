package unnamed;

/** A continuation that knows the context it runs in. */
public interface SuspendContinuation extends SuspendContext {
    ScopeContext getContext();
}
