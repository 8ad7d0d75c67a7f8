/*
 * Answers a Flutter method channel: verfuegbar returns true, messen sends a map describing the
 * current Wi‑Fi connection and nearby access points, and other methods get notImplemented. For
 * messen, any missing location permission (plus nearby Wi‑Fi devices on API 33+) is first
 * requested through a newly registered activity-result launcher whose callback carries on;
 * otherwise scanWifi runs directly. scanWifi either answers at once or registers a scan-results
 * receiver, starts a scan and posts a delayed completion task; both share one ScanGuard and the
 * channel result. buildWifiResult turns WifiManager state into the reply map.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WifiScanHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final Handler mainHandler;
    /**
     * Goes up by one for each permission request, so each launcher is registered under a distinct
     * key built from this count and the fixed prefix.
     */
    public int requestCounter;

    public WifiScanHandler(MainActivity activity) {
        this.activity = activity;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        call.getClass();
        result.getClass();
        String method = call.method;
        if (ObjectUtils.equals(method, "verfuegbar")) {
            result.success(Boolean.TRUE);
            return;
        }
        if (!ObjectUtils.equals(method, "messen")) {
            result.notImplemented();
            return;
        }
        Boolean scanFlag = call.argument("scan");
        // A missing scan argument counts as true, so a plain call starts a fresh scan.
        boolean doScan = scanFlag != null ? scanFlag.booleanValue() : true;
        ArrayList<String> permList = ArrayUtils.toList(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
        // On API 33 and up the nearby Wi‑Fi devices permission is required too.
        if (Build.VERSION.SDK_INT >= 33) {
            permList.add("android.permission.NEARBY_WIFI_DEVICES");
        }
        String[] requiredPerms = permList.toArray(new String[0]);
        ArrayList<String> missing = new ArrayList<>();
        for (String perm : requiredPerms) {
            if (PermissionChecker.check(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            scanWifi(doScan, result);
            return;
        }
        String key = IdFormatter.format(requestCounter++, "splus_wlan_erlaubnis_");
        // The callback is created before the launcher exists, so it receives this holder, which is
        // filled with the launcher right after registration.
        LauncherHolder holder = new LauncherHolder();
        PermissionContract contract = new PermissionContract(1);
        // The callback gets doScan and result so that the channel call can still be answered after
        // the permission dialog returns.
        WifiPermissionCallback callback = new WifiPermissionCallback(holder, this, doScan, result);
        PermissionLauncher launcher = activity.getActivityResultRegistry().register(key, contract, callback);
        holder.value = launcher;
        // Only the missing permissions are requested; fine location together with coarse, since
        // Android 12 and later ignore a request for fine location alone.
        if (missing.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            missing.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        launcher.launch(missing.toArray(new String[0]));
    }

    public final void scanWifi(boolean doScan, MethodChannel.Result result) {
        Context context = activity.getApplicationContext();
        Object wifiService = context.getSystemService(Context.WIFI_SERVICE);
        WifiManager wifiManager = null;
        // The instanceof check also covers a null service: the manager stays null and the call
        // ends with the nicht_verfuegbar error.
        if (wifiService instanceof WifiManager) {
            wifiManager = (WifiManager) wifiService;
        }
        if (wifiManager == null) {
            result.error("nicht_verfuegbar", "Kein WLAN auf diesem Gerät", null);
            return;
        }
        if (!wifiManager.isWifiEnabled()) {
            result.error("wlan_aus", "WLAN ist ausgeschaltet", null);
            return;
        }
        Object locationService = context.getSystemService(Context.LOCATION_SERVICE);
        LocationManager locationManager = null;
        if (locationService instanceof LocationManager) {
            locationManager = (LocationManager) locationService;
        }
        boolean locationEnabled = false;
        if (locationManager != null) {
            // API 28 and later delegate to LocationChecker; older releases count location as on
            // when either the network or the GPS provider is enabled.
            if (Build.VERSION.SDK_INT >= 28) {
                locationEnabled = LocationChecker.isLocationEnabled(locationManager);
            } else {
                locationEnabled =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        // Without a scan request, the answer is built at once from the results the system already
        // holds, with scan_frisch set to false.
        if (!doScan) {
            result.success(buildWifiResult(wifiManager, locationEnabled, false));
            return;
        }
        ScanGuard latch = new ScanGuard();
        ScanReceiver receiver = new ScanReceiver(
                latch,
                context,
                result,
                this,
                wifiManager,
                locationEnabled
        );
        try {
            ContextSupport.registerReceiver(
                    context,
                    receiver,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION),
                    null,
                    Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            // If the receiver cannot be registered, no scan is started and the call is answered
            // from the existing results.
            result.success(buildWifiResult(wifiManager, locationEnabled, false));
            return;
        }
        boolean started = false;
        try {
            started = wifiManager.startScan();
        } catch (Exception ignored) {
        }
        // A started scan gets 4000 ms for the results broadcast to arrive before the completion
        // task runs. If startScan returned false or threw, the delay is 0 and the task runs on the
        // next pass of the main looper.
        long timeout = started ? 4000L : 0L;
        WifiScanCompletion timeoutTask = new WifiScanCompletion(
                latch,
                context,
                receiver,
                result,
                this,
                wifiManager,
                locationEnabled
        );
        mainHandler.postDelayed(timeoutTask, timeout);
    }

    /**
     * Builds the reply map from getConnectionInfo plus up to 40 filtered scan results, copying
     * locOn and frisch into standort_an and scan_frisch.
     */
    public static Map buildWifiResult(WifiManager wm, boolean locOn, boolean frisch) {
        List<Map<String, Object>> liste = EmptyLists.EMPTY;
        WifiInfo info = wm.getConnectionInfo();
        // Connected means connection info exists, its network id is not -1 and its RSSI is above
        // -127.
        boolean verbunden = (info != null && info.getNetworkId() != -1 && info.getRssi() > -127);
        String aktSsid = null;
        if (info != null) {
            String raw = info.getSSID();
            if (raw != null) {
                // strip leading and trailing quote characters
                int start = 0;
                int end = raw.length() - 1;
                boolean startFound = false;
                // One loop with two phases: start first moves past leading quotes, then end moves
                // back over trailing ones. For "Home" in quotes (length 6), start goes from 0 to 1
                // and stops at H, and end goes from 5 to 4 and stops at e, giving Home. A string
                // made only of quotes ends with start past end and an empty result.
                while (start <= end) {
                    boolean isQuote = raw.charAt(startFound ? end : start) == '"';
                    if (!startFound) {
                        if (!isQuote) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isQuote) {
                            break;
                        }
                        end--;
                    }
                }
                String cleaned = raw.subSequence(start, end + 1).toString();
                if (StringUtils.isBlank(cleaned) || cleaned.equals("<unknown ssid>")) {
                    cleaned = null;
                }
                aktSsid = cleaned;
            } else {
                aktSsid = null;
            }
        }
        String aktBssid = null;
        if (info != null) {
            String raw = info.getBSSID();
            if (raw != null) {
                // Lowercased with Locale.ROOT so the output does not depend on the device locale;
                // the address 02:00:00:00:00:00 is sent as null.
                String lower = raw.toLowerCase(Locale.ROOT);
                aktBssid = lower.equals("02:00:00:00:00:00") ? null : lower;
            }
        }
        try {
            // A null scan list becomes empty; the results pass ResultFilter(5) and at most 40 are
            // kept.
            List<ScanResult> raw = wm.getScanResults();
            Iterable<ScanResult> scans = CollectionUtils.take(
                    40,
                    CollectionUtils.filter(raw != null ? raw : EmptyLists.EMPTY,
                            new ResultFilter(5)));
            ArrayList<Map<String, Object>> neuListe = new ArrayList<>(
                    ListUtils.count(scans));
            Iterator<ScanResult> iter = scans.iterator();
            while (iter.hasNext()) {
                ScanResult s = iter.next();
                Map<String, Object> eintrag = MapFactory.of(
                        new Pair[] {
                                new Pair("ssid", s.SSID == null || StringUtils.isBlank(s.SSID) ? null : s.SSID),
                                new Pair("bssid", s.BSSID != null ? s.BSSID.toLowerCase(Locale.ROOT) : null),
                                new Pair("rssi", s.level),
                                new Pair("frequenz", s.frequency)
                        });
                neuListe.add(eintrag);
            }
            liste = neuListe;
        } catch (Exception e) {
            // Any exception while reading or converting scan results yields an empty aps list
            // instead of failing the whole call.
            liste = EmptyLists.EMPTY;
        }
        // Fields tied to connection info are null when there is none; a negative link speed is
        // also sent as null.
        return MapFactory.of(
                new Pair("verbunden", verbunden),
                new Pair("rssi", info != null
                        ? info.getRssi()
                        : null),
                new Pair("ssid", aktSsid),
                new Pair("bssid", aktBssid),
                new Pair("frequenz", info != null
                        ? info.getFrequency()
                        : null),
                new Pair("link_mbps", info != null
                        ? info.getLinkSpeed() < 0
                                ? null
                        : info.getLinkSpeed()
                        : null),
                new Pair("standort_an", locOn),
                new Pair("scan_frisch", frisch),
                new Pair("aps", liste)
        );
    }
}
