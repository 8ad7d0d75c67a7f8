package unnamed;

/** A continuation: runs once a task has finished and gives the next result (or task). */
public interface TaskStep {
    Object then(Task task);
}
