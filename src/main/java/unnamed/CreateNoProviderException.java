package unnamed;

/** No credential provider is there to ask. */
public final class CreateNoProviderException extends CreateCredentialError {
    public CreateNoProviderException(String message) {
        super(message);
    }
}
