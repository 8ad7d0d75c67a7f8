package unnamed;

/** A failed outcome that carries its error. */
public final class ErrorCarrier implements ErrorWrapper {
    public final Throwable error;

    public ErrorCarrier(Throwable error) {
        this.error = error;
    }
}
