package unnamed;

/**
 * A failed result: the error in place of the value.
 */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
