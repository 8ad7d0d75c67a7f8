package unnamed;

import java.util.ArrayDeque;

/** A mutex: lock takes it, or queues the continuation while it is held. */
public final class MutexImpl implements Mutex {
    private boolean locked;
    private final ArrayDeque<Continuation> waiters = new ArrayDeque<>();

    public Object lock(Continuation continuation) {
        synchronized (this) {
            if (!locked) {
                locked = true;
                return UnitValue.INSTANCE;
            }
            waiters.add(continuation);
        }
        return Intrinsics.COROUTINE_SUSPENDED;
    }
}
