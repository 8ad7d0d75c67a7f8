package unnamed;

import java.util.Set;

/** Status codes of failures that are worth retrying. */
public final class CredentialErrors {
    private CredentialErrors() {
    }

    // network error, interrupted, timeout, connection suspended during the call
    public static final Set<Integer> retryableCodes = Set.of(7, 14, 15, 20);
}
