package unnamed;

/** The scope of a coroutineScope block: it runs in the caller's context and resumes the caller. */
public final class ScopeCoroutine implements ScopeOwner, SuspendContinuation {
    public final SuspendContinuation continuation;
    public final ScopeContext context;

    public ScopeCoroutine(SuspendContinuation continuation, ScopeContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public ScopeContext getScopeContext() {
        return context;
    }

    @Override
    public ScopeContext getContext() {
        return context;
    }
}
