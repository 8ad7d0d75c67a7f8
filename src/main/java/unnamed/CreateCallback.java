package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers "erstellen" from the provider (made with the channel's Result): the new credential's response JSON, or
 * an error named after the failure: "abgebrochen", "unterbrochen", "kein_anbieter", "nicht_unterstuetzt", else
 * "fehler". Kind 2, run on the provider's executor, hands a create failure to the provider's callback.
 */
public final class CreateCallback implements Runnable {
    public final Object first;
    public final Object second;

    public CreateCallback(MethodChannel.Result result) {
        this.first = result;
        this.second = null;
    }

    public CreateCallback(Object controller, CreateCredentialError error, int kind) {
        this.first = controller;
        this.second = error;
    }

    public final void onResult(String responseJson) {
        ((MethodChannel.Result) first).success(responseJson);
    }

    public final void onError(Exception e) {
        String code = "fehler";
        if (e instanceof CreateCancelledError) {
            code = "abgebrochen";
        } else if (e instanceof CreateCredentialFailure && ((CreateCredentialFailure) e).kind == 0) {
            code = "unterbrochen";
        } else if (e instanceof CreateNoProviderException) {
            code = "kein_anbieter";
        } else if (e instanceof CreateUnsupportedException) {
            code = "nicht_unterstuetzt";
        }
        ((MethodChannel.Result) first).error(code, e.getMessage(), null);
    }

    @Override
    public final void run() {
        ((CreateCredentialController) first).callback.onError((CreateCredentialError) second);
    }
}
