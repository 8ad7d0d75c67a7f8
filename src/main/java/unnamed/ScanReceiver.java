package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import io.flutter.plugin.common.MethodChannel;

/** Waits for the scan results broadcast and, unless the timeout answered first, answers with fresh results. */
public final class ScanReceiver extends BroadcastReceiver {
    public final ScanGuard guard;
    public final Context context;
    public final MethodChannel.Result result;
    public final WifiManager wifiManager;
    public final boolean locationEnabled;

    public ScanReceiver(ScanGuard guard, Context context, MethodChannel.Result result, WifiScanHandler handler, WifiManager wifiManager, boolean locationEnabled) {
        this.guard = guard;
        this.context = context;
        this.result = result;
        this.wifiManager = wifiManager;
        this.locationEnabled = locationEnabled;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        if (guard.done) {
            return;
        }
        guard.done = true;
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            // already unregistered
        }
        // A failed scan still sends the broadcast, without new results.
        boolean fresh = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true);
        result.success(WifiScanHandler.buildWifiResult(wifiManager, locationEnabled, fresh));
    }
}
