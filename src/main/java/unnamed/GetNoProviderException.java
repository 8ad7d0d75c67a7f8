package unnamed;

/** No credential provider is there to ask. */
public final class GetNoProviderException extends GetCredentialError {
    public GetNoProviderException(String message) {
        super(message);
    }
}
