package unnamed;

/** A subscription change waiting to run on its owner's queue. */
public final class SubscriptionTask {
    public final Object owner;

    public SubscriptionTask(TaskQueue owner) {
        this.owner = owner;
    }
}
