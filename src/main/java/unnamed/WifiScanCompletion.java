/*
 * Finishes a wifi scan request once. The first run sets the shared guard flag, unregisters the
 * scan receiver and answers the Flutter result with WifiScanHandler.buildWifiResult.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import io.flutter.plugin.common.MethodChannel;

public final class WifiScanCompletion implements Runnable {

    public final ScanGuard guard;
    public final Context context;
    public final ScanReceiver receiver;
    public final MethodChannel.Result result;
    public final WifiManager wifiManager;
    public final boolean needsLocation;

    public WifiScanCompletion(ScanGuard scanGuard, Context context, ScanReceiver scanReceiver, MethodChannel.Result result, WifiScanHandler wifiScanHandler, WifiManager wifiManager, boolean needsLocation) {
        this.guard = scanGuard;
        this.context = context;
        this.receiver = scanReceiver;
        this.result = result;
        this.wifiManager = wifiManager;
        this.needsLocation = needsLocation;
    }

    @Override
    public final void run() {
        // A later run finds done already set and does nothing, so the Result is answered at most
        // once from here.
        if (!guard.done) {
            guard.done = true;
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                // the receiver may already have been unregistered
            }
            result.success(WifiScanHandler.buildWifiResult(wifiManager, this.needsLocation, false));
        }
    }
}
