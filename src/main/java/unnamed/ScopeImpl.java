package unnamed;

/** A scope over a given context. */
public final class ScopeImpl implements ScopeOwner {
    public final ScopeContext context;

    public ScopeImpl(ScopeContext context) {
        this.context = context;
    }

    @Override
    public ScopeContext getScopeContext() {
        return context;
    }
}
