/*
 * Answers the method calls of one Flutter channel of MainActivity; the kind given when the router
 * is made picks the channel. Each kind accepts only its own method names. Anything else, including
 * an unknown kind or a Map call without a Map argument, falls through to notImplemented. The file
 * picker stores the result on the activity and leaves the answer to the activity result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.WindowManager;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * MainActivity's own small channels, by kind: 0 mitteilungen ("ausstehend", "titelSetzen"), 1 sichtschutz
 * ("setzen" {an}), 2 installation ("info"), 3 dateiwahl ("waehlen").
 */
public final class PlatformCallRouter implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int kind;

    public PlatformCallRouter(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A null method name becomes empty, so equals cannot fail and the call ends as not
        // implemented.
        String method = call.method != null ? call.method : "";
        switch (kind) {
            case 0:
                if (method.equals("ausstehend")) {
                    // the notification action of a cold start, handed over once
                    Map payload = activity.ausstehend;
                    activity.ausstehend = null;
                    result.success(payload);
                    return;
                }
                if (method.equals("titelSetzen") && call.arguments instanceof Map) {
                    // the labels' texts, read by NotificationHelper.resolveTitle; a null text removes one
                    SharedPreferences.Editor editor = activity.getSharedPreferences("splus_mitteilungen", Context.MODE_PRIVATE).edit();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) call.arguments).entrySet()) {
                        if (entry.getValue() == null) {
                            // Each key is stored with a "titel_" prefix; for example, key "a" with
                            // value 5 is stored as the string "5" under "titel_a".
                            editor.remove("titel_" + entry.getKey());
                        } else {
                            editor.putString("titel_" + entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    // apply writes asynchronously, so true is answered before the values reach
                    // disk.
                    editor.apply();
                    result.success(Boolean.TRUE);
                    return;
                }
                break;
            case 1:
                if (method.equals("setzen")) {
                    // Only a Boolean true for "an" sets FLAG_SECURE; a missing or non-Boolean
                    // value clears it.
                    if (Boolean.TRUE.equals(call.argument("an"))) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    result.success(Boolean.TRUE);
                    return;
                }
                break;
            case 2:
                if (method.equals("info")) {
                    result.success(installation());
                    return;
                }
                break;
            case 3:
                if (method.equals("waehlen")) {
                    // Lets the user pick one or more openable documents of any MIME type.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .setType("*/*")
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    // MainActivity.onActivityResult answers it with the chosen URIs
                    activity.freigabeErgebnis = result;
                    // The result is stored before starting, so the activity's answer can find it;
                    // a later call replaces any result stored earlier.
                    activity.startActivityForResult(intent, 1441);
                    return;
                }
                break;
        }
        result.notImplemented();
    }

    /**
     * Maps the package name, version, install and update times in milliseconds, and the installer;
     * the version and time entries are left out when the package lookup fails.
     */
    private Map<String, Object> installation() {
        PackageManager pm = activity.getPackageManager();
        String name = activity.getPackageName();
        HashMap<String, Object> info = new HashMap<>();
        info.put("paket", name);
        try {
            PackageInfo pi = pm.getPackageInfo(name, 0);
            info.put("version_name", pi.versionName);
            // From API 28 the long version code is read; earlier, the int versionCode is widened.
            info.put("version_code", Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : (long) pi.versionCode);
            info.put("installiert_ms", pi.firstInstallTime);
            info.put("aktualisiert_ms", pi.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            // the own package is always known
        }
        String installer;
        try {
            // From API 30 the installing package comes from the install source info, and earlier
            // from the older getter; any exception gives a null installer.
            installer = Build.VERSION.SDK_INT >= 30
                    ? pm.getInstallSourceInfo(name).getInstallingPackageName()
                    : pm.getInstallerPackageName(name);
        } catch (Exception e) {
            installer = null;
        }
        info.put("installer", installer);
        return info;
    }
}
