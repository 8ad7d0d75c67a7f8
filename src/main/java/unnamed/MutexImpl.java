package unnamed;

import java.util.ArrayDeque;

/** A mutex: lock takes it, or queues the continuation until unlock hands it on. */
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

    public void unlock() {
        Continuation next;
        synchronized (this) {
            next = waiters.poll();
            if (next == null) {
                locked = false;
                return;
            }
        }
        next.resume(UnitValue.INSTANCE);
    }
}
