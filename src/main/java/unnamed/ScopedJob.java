package unnamed;

/**
 * A job that may be the child of another: parentHandle (read through ParentMap.HANDLES) holds its
 * JobHolder in the parent, or null.
 */
public abstract class ScopedJob implements ContextJob {
    volatile Object parentHandle;

    @Override
    public final ContextKey getKey() {
        return CoroutineKeys.JOB;
    }
}
