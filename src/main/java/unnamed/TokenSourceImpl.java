package unnamed;

/** Gives the current installation id as a task. */
public final class TokenSourceImpl {
    private final String id;

    public TokenSourceImpl(String id) {
        this.id = id;
    }

    public Task current() {
        TaskImpl task = new TaskImpl();
        task.setResult(id);
        return task;
    }
}
