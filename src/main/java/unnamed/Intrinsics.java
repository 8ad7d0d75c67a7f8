package unnamed;

public final class Intrinsics {
    /** Returned by a suspending call that did not finish yet. */
    public static final Object COROUTINE_SUSPENDED = new Object();

    private Intrinsics() {
    }
}
