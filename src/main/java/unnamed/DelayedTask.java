package unnamed;

/**
 * A {@link DelayTask} that runs a wrapped task.
 */
public final class DelayedTask extends DelayTask {
    /**
     * The task actually to be run.
     */
    public final Runnable_Task task;
    public DelayedTask(long delayNanos, Runnable_Task task) {
        super(delayNanos);
        this.task = task;
    }

    @Override public void run() {
        task.run();
    }

    /**
     * Returns the parent's description followed by the wrapped task.
     */
    @Override public String toString() {
        return super.toString() + task;
    }
}
