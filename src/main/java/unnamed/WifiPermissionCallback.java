/*
 * Handles the map of permission grants the launcher returns. It first unregisters the launcher
 * stored in holder. It answers keine_erlaubnis unless the map is non-empty and holds no false
 * value, and otherwise passes doScan and the same result to WifiScanHandler.scanWifi.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/** Android's answer to the Wi-Fi permission request: measures when all were granted, else "keine_erlaubnis". */
public final class WifiPermissionCallback implements ActivityResultHandler {
    public final LauncherHolder holder;
    public final WifiScanHandler handler;
    public final boolean doScan;
    public final MethodChannel.Result result;

    public WifiPermissionCallback(LauncherHolder holder, WifiScanHandler handler, boolean doScan, MethodChannel.Result result) {
        this.holder = holder;
        this.handler = handler;
        this.doScan = doScan;
        this.result = result;
    }

    @Override
    public final void onActivityResult(Object answer) {
        // The holder may still be empty, and then there is nothing to unregister.
        PermissionLauncher launcher = (PermissionLauncher) holder.value;
        if (launcher != null) {
            launcher.unregister();
        }
        Map<?, ?> granted = (Map<?, ?>) answer;
        // An empty map counts as a refusal, so an answer without entries never reaches the scan.
        if (granted.isEmpty() || granted.containsValue(Boolean.FALSE)) {
            result.error("keine_erlaubnis", "Standort- und WLAN-Erlaubnis fehlen", null);
            return;
        }
        handler.scanWifi(doScan, result);
    }
}
