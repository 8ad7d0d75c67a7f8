package unnamed;

/** What the token exchange works with: the app, its API client and the token source. */
public final class TaskOwner {
    public final Object app;
    public final Object api;
    public final Object tokenSource;

    public TaskOwner(Object app, Object api, Object tokenSource) {
        this.app = app;
        this.api = api;
        this.tokenSource = tokenSource;
    }

    public static Exception exceptionOf(Task task) {
        return task.getException();
    }
}
