package unnamed;

/** Told the result when a task succeeds. */
public interface TaskSuccessListener {
    void onSuccess(Object result);
}
