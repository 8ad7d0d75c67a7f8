package unnamed;

/** Getting a credential failed: kind 0 interrupted (may be retried), 1 unknown. */
public final class GetCredentialFailure extends GetCredentialError {
    public final int kind;

    public GetCredentialFailure(int kind, String message) {
        super(message);
        this.kind = kind;
    }
}
