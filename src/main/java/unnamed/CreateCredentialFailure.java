package unnamed;

/** Creating a credential failed: kind 0 interrupted (may be retried), 1 unknown. */
public final class CreateCredentialFailure extends CreateCredentialError {
    public final int kind;

    public CreateCredentialFailure(int kind, String message) {
        super(message);
        this.kind = kind;
    }
}
