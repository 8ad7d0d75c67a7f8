package unnamed;

/** A pending future that describes itself through pendingToString. */
public abstract class PendingBase extends BasePendingFuture {
}
