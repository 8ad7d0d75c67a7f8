package unnamed;

import android.content.Context;

/** The credential manager of the passkey handler: it asks the credential providers for its context. */
public final class CredentialManagerDelegate {
    public final Context context;

    public CredentialManagerDelegate(Context context) {
        this.context = context;
    }
}
