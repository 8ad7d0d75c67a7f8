package unnamed;

/** Told when a task has finished, successfully or not. */
public interface TaskCompleteListener {
    void onComplete(Task task);
}
