package unnamed;

/** Getting a credential was cancelled by the user. */
public final class GetCancelledError extends GetCredentialError {
    public GetCancelledError(String message) {
        super(message);
    }
}
