package unnamed;

public final class BuildersContextTest {
    private BuildersContextTest() {
    }

    /** Runs block at once in the caller's thread; its result (or the suspended marker) is returned. */
    public static Object startUndispatched(ScopeCoroutine coroutine, boolean returnResult, Object receiver, SuspendBlock block) {
        return block.invoke(receiver, coroutine);
    }
}
