/*
 * Registers itself as a method channel's handler on construction and turns an "oeffnen" call into
 * a system settings Intent started from the held activity. Each target name maps to one settings
 * action, and the context's package name fills the notification and app-details targets. Other
 * method names answer notImplemented.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Sets up the einstellungen channel: "oeffnen" {ziel} opens the system page for "benachrichtigungen",
 * "standort", "wlan" or "app" (the app's details) and answers true; another ziel answers "unbekannt".
 */
public final class NativeChannelSetup implements MethodChannel.MethodCallHandler {
    public final Activity activity;
    public final Context context;

    public NativeChannelSetup(Activity activity, Context context, BinaryMessenger messenger) {
        this.activity = activity;
        this.context = context;
        // Registration happens in the constructor, so creating the object is all the wiring
        // needed; the channel object itself is not kept.
        new MethodChannel(messenger, "de.mirolio.splus/einstellungen").setMethodCallHandler(this);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"oeffnen".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // A missing ziel arrives as null and falls through to the unknown-target error.
        String ziel = call.argument("ziel");
        String packageName = context.getPackageName();
        Intent intent;
        if ("benachrichtigungen".equals(ziel)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else if ("standort".equals(ziel)) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else if ("wlan".equals(ziel)) {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        } else if ("app".equals(ziel)) {
            // App details need a package: URI rather than an extra, built here from the app's own
            // package name.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        } else {
            result.error("unbekannt", "Unbekanntes Ziel: " + ziel, null);
            return;
        }
        activity.startActivity(intent);
        result.success(Boolean.TRUE);
    }
}
