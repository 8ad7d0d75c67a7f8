package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers "holen" from the provider: the credential's response JSON, or an error named after the failure:
 * "abgebrochen", "keine_zugangsdaten", "unterbrochen", "kein_anbieter", else "fehler".
 */
public final class GetCallback {
    public final MethodChannel.Result result;

    public GetCallback(MethodChannel.Result result) {
        this.result = result;
    }

    public final void onResult(String responseJson) {
        result.success(responseJson);
    }

    public final void onError(Exception e) {
        String code = "fehler";
        if (e instanceof GetCancelledError) {
            code = "abgebrochen";
        } else if (e instanceof NoCredentialsError) {
            code = "keine_zugangsdaten";
        } else if (e instanceof GetCredentialFailure && ((GetCredentialFailure) e).kind == 0) {
            code = "unterbrochen";
        } else if (e instanceof GetNoProviderException) {
            code = "kein_anbieter";
        }
        result.error(code, e.getMessage(), null);
    }
}
