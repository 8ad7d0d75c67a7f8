package unnamed;

/** A task due after a delay. */
public abstract class DelayTask implements Runnable {
    public final long nanoTime;

    public DelayTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + nanoTime + "]";
    }
}
