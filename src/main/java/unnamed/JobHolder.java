package unnamed;

/**
 * A job's handle in its parent: the parent job.
 */
public interface JobHolder {
    ContextJob getParent();
}
