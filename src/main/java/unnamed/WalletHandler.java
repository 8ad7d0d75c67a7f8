package unnamed;

import android.content.Intent;
import android.net.Uri;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The wallet channel: "verfuegbar" answers whether something on the device opens Google Wallet's save link;
 * "speichern" {jwt} opens that link for the signed pass and answers true (a missing jwt answers "fehler").
 */
public final class WalletHandler implements MethodChannel.MethodCallHandler {
    public static final String SAVE_URL = "https://pay.google.com/gp/v/save/";
    public final MainActivity activity;

    public WalletHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("verfuegbar".equals(call.method)) {
            Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse(SAVE_URL));
            result.success(probe.resolveActivity(activity.getPackageManager()) != null);
        } else if ("speichern".equals(call.method)) {
            String jwt = call.argument("jwt");
            if (jwt == null || jwt.isEmpty()) {
                result.error("fehler", "jwt fehlt", null);
                return;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SAVE_URL + jwt)));
            result.success(Boolean.TRUE);
        } else {
            result.notImplemented();
        }
    }
}
