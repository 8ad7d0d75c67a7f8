/*
 * Handles the answer to a location permission request, and the kind sets what its three fields
 * hold. Kind 2 starts the location request when granted; otherwise it reports a null location.
 * Other kinds ignore the flag, read the current fine and background grants and answer the Flutter
 * result. Kind 1 first asks for background location when only fine location is held, and passes on
 * a kind 0 callback so that the second answer is reported without asking again.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

/** Kind 2: fetches the location or answers null. Kind 1: asks for background location too (kind 0), then answers the arrival status. */
public final class PermissionCallback implements PermissionResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PermissionCallback(LocationRequest request, AtomicBoolean delivered, MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.first = request;
        this.second = delivered;
        this.third = result;
    }

    public PermissionCallback(MethodChannel.Result result, DeviceHandler handler, Context context, int kind) {
        this.kind = kind;
        this.first = result;
        this.second = handler;
        this.third = context;
    }

    @Override
    public void onResult(boolean granted) {
        if (kind == 2) {
            if (granted) {
                ((LocationRequest) first).start();
            } else {
                DeviceHandler.reportLocation((AtomicBoolean) second, (MethodChannel.Result) third, null);
            }
            return;
        }
        MethodChannel.Result result = (MethodChannel.Result) first;
        Context context = (Context) third;
        boolean fine = PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Before API 29 there is no separate background permission, so fine location alone counts
        // as background.
        boolean background = Build.VERSION.SDK_INT < 29
                || PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (kind == 1 && fine && !background) {
            ((DeviceHandler) second).requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    new PermissionCallback(result, (DeviceHandler) second, context, 0));
            return;
        }
        // Answers one of three status strings: fine and background, fine only, or neither.
        result.success(fine ? (background ? "immer" : "beim_nutzen") : "nein");
    }
}
