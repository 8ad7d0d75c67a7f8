package unnamed;

/** Completes a plugin task. */
public interface CompletionHandle {
}
