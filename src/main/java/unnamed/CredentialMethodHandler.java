/*
 * Handles Flutter method-channel calls for getting and creating credentials. "verfuegbar" reports
 * whether the API level is at least 28. "holen" and "erstellen" both check the "optionen" string,
 * build a request, look up a provider through ProviderFactory, and hand that provider the main
 * executor and a callback wrapping the Result. The credential manager comes from a LazyValue and
 * is fetched only on those two request paths.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.Executor;

public final class CredentialMethodHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    /**
     * Built around a CallbackHolder carrying code 14 and this handler; getValue is only called
     * inside the holen and erstellen branches.
     */
    public final LazyValue credentialManager;

    public CredentialMethodHandler(MainActivity activity) {
        this.activity = activity;
        this.credentialManager = new LazyValue(new CallbackHolder(14, this));
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (method != null) {
            Context context = this.activity;
            // The switch on hashCode only narrows the choice, and each case still checks equals; a
            // name that matches a hash but not the text breaks out to notImplemented.
            switch (method.hashCode()) {
                case 99460014:
                    if (method.equals("holen")) {
                        String options = call.argument("optionen");
                        // A missing or empty options string is rejected before the version check,
                        // so old devices still get fehler for bad input.
                        if (options == null || options.length() == 0) {
                            result.error("fehler", "optionen fehlen", null);
                            return;
                        }
                        // Below API 28 the call ends with nicht_verfuegbar and no request is
                        // built, which matches what verfuegbar reports.
                        if (Build.VERSION.SDK_INT < 28) {
                            result.error("nicht_verfuegbar", null, null);
                            return;
                        }
                        GetRequest request;
                        try {
                            // Request construction may throw on malformed options, and the
                            // exception message becomes the message of the fehler error.
                            request = new GetRequest(CollectionsJVM.listOf(new GetRequestOptions(options)));
                        } catch (Exception e) {
                            result.error("fehler", e.getMessage(), null);
                            return;
                        }
                        CredentialManagerDelegate delegate = (CredentialManagerDelegate) this.credentialManager.getValue();
                        CancellationSignal signal = new CancellationSignal();
                        Executor mainExecutor = ContextHelper.getMainExecutor(context);
                        GetCallback callback = new GetCallback(result);
                        // With no provider found, the callback receives a GetNoProviderException
                        // directly, so this failure goes through the same callback as provider
                        // errors.
                        CredentialBackend provider = ProviderFactory.findProvider(new ProviderFactory(10, context), request);
                        if (provider == null) {
                            callback.onError(new GetNoProviderException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                        } else {
                            provider.onGetCredential(context, request, signal, mainExecutor, callback);
                        }
                        return;
                    }
                    break;
                case 1010965439:
                    if (method.equals("verfuegbar")) {
                        result.success(Build.VERSION.SDK_INT >= 28);
                        return;
                    }
                    break;
                case 1348898048:
                    if (method.equals("erstellen")) {
                        String options = call.argument("optionen");
                        if (options == null || options.length() == 0) {
                            result.error("fehler", "optionen fehlen", null);
                            return;
                        }
                        if (Build.VERSION.SDK_INT < 28) {
                            result.error("nicht_verfuegbar", null, null);
                            return;
                        }
                        CreateRequest request;
                        try {
                            request = new CreateRequest(options);
                        } catch (Exception e) {
                            result.error("fehler", e.getMessage(), null);
                            return;
                        }
                        CredentialManagerDelegate delegate = (CredentialManagerDelegate) this.credentialManager.getValue();
                        CancellationSignal signal = new CancellationSignal();
                        Executor mainExecutor = ContextHelper.getMainExecutor(context);
                        CreateCallback callback = new CreateCallback(result);
                        // Unlike holen, the provider lookup here uses the delegate's context
                        // rather than the activity.
                        CredentialBackend provider = ProviderFactory.findProvider(new ProviderFactory(10, delegate.context), request);
                        if (provider == null) {
                            callback.onError(new CreateNoProviderException("createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            callback.onError(new CreateUnsupportedException("createCredential is not supported on this device"));
                        } else {
                            provider.onCreateCredential(context, request, signal, mainExecutor, callback);
                        }
                        return;
                    }
                    break;
            }
        }
        // Null method names and unknown names both end here.
        result.notImplemented();
    }
}
