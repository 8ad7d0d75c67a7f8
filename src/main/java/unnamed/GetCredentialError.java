package unnamed;

/** A failure while getting a credential. */
public class GetCredentialError extends Exception {
    public GetCredentialError(String message) {
        super(message);
    }
}
