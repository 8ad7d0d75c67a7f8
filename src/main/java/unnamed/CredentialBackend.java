package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/** A credential provider (Play services): gets or creates a credential and answers the callback on the executor. */
public interface CredentialBackend {
    void onGetCredential(Context context, GetRequest request, CancellationSignal cancellationSignal, Executor executor, GetCallback callback);

    void onCreateCredential(Context context, CreateRequest request, CancellationSignal cancellationSignal, Executor executor, CreateCallback callback);
}
