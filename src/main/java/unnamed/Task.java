package unnamed;

/** A piece of work that finishes later, as Play services and ML Kit hand it out; TaskImpl is the one kind. */
public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    /** A task that ends as step.then(this) gives (a value, or a task to follow), once this one has ended. */
    public abstract Task chain(java.util.concurrent.Executor executor, TaskStep step);

    /** Like chain, but a failure of this task passes on without running the step. */
    public abstract Task chainOnSuccess(java.util.concurrent.Executor executor, TaskStep step);
}
