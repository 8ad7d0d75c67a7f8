package unnamed;

/** Resumes a suspended computation with a result. */
public interface Continuation {
    Object resume(Object result);
}
