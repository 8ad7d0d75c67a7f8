// Stand-in for androidx's Play services credential provider: only its Companion object is named.
package androidx.credentials.playservices;

public class CredentialProviderPlayServicesImpl {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
