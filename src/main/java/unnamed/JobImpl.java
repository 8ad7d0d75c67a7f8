package unnamed;

import java.util.concurrent.CancellationException;

/** A job that is its own context element; cancelling the parent does not reach it here. */
public final class JobImpl implements ScopeJob, ScopeContext {
    public final ScopeJob parent;
    private volatile boolean active = true;

    public JobImpl(ScopeJob parent) {
        this.parent = parent;
    }

    @Override
    public Object get(Object key) {
        return key == JobKey.INSTANCE ? this : null;
    }

    @Override
    public void cancel(CancellationException cause) {
        active = false;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
