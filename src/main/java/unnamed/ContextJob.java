package unnamed;

/**
 * A job in a coroutine context (its key is CoroutineKeys.JOB).
 */
public interface ContextJob extends ContextElement {
}
