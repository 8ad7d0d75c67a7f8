package unnamed;

/** A queue that hands batched tasks to its delegate while active. */
public final class BatchQueue {
    public volatile boolean isActive;
    public final TaskQueue.Submitter delegate;

    public BatchQueue(TaskQueue.Submitter delegate) {
        this.delegate = delegate;
    }
}
