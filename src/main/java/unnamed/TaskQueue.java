package unnamed;

import java.util.concurrent.Executor;

/** A queue that hands tasks to its delegate while active and runs posted work on its executor. */
public final class TaskQueue {
    public volatile boolean isActive;
    public final Submitter delegate;
    private final Executor executor;

    public TaskQueue(Submitter delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    public void post(Runnable work) {
        executor.execute(work);
    }

    /** Takes a task for running. */
    public interface Submitter {
        void submit(Task task);
    }
}
