package unnamed;

/** Lifecycle events sent to a lifecycle registry. */
public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP
}
