package unnamed;

/** Creating a credential was cancelled by the user. */
public final class CreateCancelledError extends CreateCredentialError {
    public CreateCancelledError(String message) {
        super(message);
    }
}
