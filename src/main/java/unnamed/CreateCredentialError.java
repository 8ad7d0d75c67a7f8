package unnamed;

/** A failure while creating a credential. */
public class CreateCredentialError extends Exception {
    public CreateCredentialError(String message) {
        super(message);
    }
}
