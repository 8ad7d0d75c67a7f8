/*
 * Helpers over coroutine-style scopes keyed by JobKey. createScope makes sure a context carries a
 * job, and cancel and isActive look that job up again.
 */
package unnamed;

public abstract class ScopeUtils {
    public static final ScopeImpl createScope(ScopeContext scopeContext) {
        // Without a job the scope could not be cancelled later, so a new JobImpl is added to the
        // context.
        if (scopeContext.get(JobKey.INSTANCE) == null) {
            scopeContext = scopeContext.plus(new JobImpl(null));
        }
        return new ScopeImpl(scopeContext);
    }

    public static void cancel(ScopeOwner scopeOwner) {
        ScopeJob scopeJob = (ScopeJob) scopeOwner.getScopeContext().get(JobKey.INSTANCE);
        if (scopeJob != null) {
            scopeJob.cancel(null);
            return;
        }
        ScopeLog.fail(scopeOwner, "Scope cannot be cancelled because it does not have a job: ");
    }

    public static final Object coroutineScope(SuspendBlock block, SuspendContinuation continuation) {
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine(continuation, continuation.getContext());
        return BuildersContextTest.startUndispatched(scopeCoroutine, true, scopeCoroutine, block);
    }

    public static final boolean isActive(ScopeOwner scopeOwner) {
        ScopeJob scopeJob = (ScopeJob) scopeOwner.getScopeContext().get(JobKey.INSTANCE);
        if (scopeJob != null) {
            return scopeJob.isActive();
        }
        // A scope without a job counts as active, whereas cancel on the same scope fails.
        return true;
    }
}
