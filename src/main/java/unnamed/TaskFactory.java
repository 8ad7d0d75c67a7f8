package unnamed;

/** Makes tasks that are already complete. */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static Task failed(Exception e) {
        TaskImpl task = new TaskImpl();
        task.setException(e);
        return task;
    }
}
