package unnamed;

import android.content.Context;

/** Finds the credential provider for a request: the Play services provider, when it is part of the app. */
public final class ProviderFactory {
    public static final String PLAY_SERVICES_PROVIDER = "androidx.credentials.playservices.CredentialProviderPlayServicesImpl";
    public final Context context;

    public ProviderFactory(int kind, Context context) {
        this.context = context;
    }

    /** The provider, made for the factory's context, or null when none is there. */
    public static CredentialBackend findProvider(ProviderFactory factory, Object request) {
        try {
            Object provider = Class.forName(PLAY_SERVICES_PROVIDER).getConstructor(Context.class).newInstance(factory.context);
            return provider instanceof CredentialBackend ? (CredentialBackend) provider : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
