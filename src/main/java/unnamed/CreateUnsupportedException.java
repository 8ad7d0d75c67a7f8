package unnamed;

/** This device cannot create credentials. */
public final class CreateUnsupportedException extends CreateCredentialError {
    public CreateUnsupportedException(String message) {
        super(message);
    }
}
