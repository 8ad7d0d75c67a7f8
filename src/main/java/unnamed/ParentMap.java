package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic access to a job's handle in its parent.
 */
public final class ParentMap {
    public static final AtomicReferenceFieldUpdater<ScopedJob, Object> HANDLES = AtomicReferenceFieldUpdater.newUpdater(ScopedJob.class, Object.class, "parentHandle");

    private ParentMap() {
    }
}
