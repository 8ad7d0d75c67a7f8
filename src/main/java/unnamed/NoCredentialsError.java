package unnamed;

/** No credential is stored for the request. */
public final class NoCredentialsError extends GetCredentialError {
    public NoCredentialsError(String message) {
        super(message);
    }
}
