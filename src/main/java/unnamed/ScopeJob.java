package unnamed;

import java.util.concurrent.CancellationException;

/** The job of a scope: active until cancelled. */
public interface ScopeJob {
    void cancel(CancellationException cause);

    boolean isActive();
}
