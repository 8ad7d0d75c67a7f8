// Stand-in for androidx's Play services credential provider: found by ProviderFactory, it answers on the caller's
// executor that no credential is stored, and that it cannot create one.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import unnamed.CreateCallback;
import unnamed.CreateCredentialFailure;
import unnamed.CreateRequest;
import unnamed.CredentialBackend;
import unnamed.GetCallback;
import unnamed.GetRequest;
import unnamed.NoCredentialsError;

public class CredentialProviderPlayServicesImpl implements CredentialBackend {
    public static final Companion Companion = new Companion();

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public void onGetCredential(Context context, GetRequest request, CancellationSignal cancellationSignal, Executor executor, GetCallback callback) {
        executor.execute(() -> callback.onError(new NoCredentialsError("No credentials available")));
    }

    @Override
    public void onCreateCredential(Context context, CreateRequest request, CancellationSignal cancellationSignal, Executor executor, CreateCallback callback) {
        executor.execute(() -> callback.onError(new CreateCredentialFailure(1, "No credential can be created here")));
    }

    public static final class Companion {
    }
}
