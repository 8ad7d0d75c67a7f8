package unnamed;

/**
 * A lifecycle state; the constants are ordered (INITIALIZED < CREATED < STARTED).
 * An instance made with a registry is the process's lifecycle state: it counts started and resumed
 * activities and sends pause and stop to that registry once none are left.
 */
public final class LifecycleState {
    public static final LifecycleState INITIALIZED = new LifecycleState(1);
    public static final LifecycleState CREATED = new LifecycleState(2);
    public static final LifecycleState STARTED = new LifecycleState(3);

    private final int level;
    public final LifecycleEventRegistry registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    private LifecycleState(int level) {
        this.level = level;
        this.registry = null;
    }

    public LifecycleState(LifecycleEventRegistry registry) {
        this.level = -1;
        this.registry = registry;
    }

    public boolean isAtLeast(LifecycleState state) {
        return this.level >= state.level;
    }
}
