package unnamed;

import android.net.wifi.ScanResult;

import java.util.function.Predicate;

/** Kind 5: keeps the Wi-Fi scan results that name an access point (a BSSID other than the hidden placeholder). */
public final class ResultFilter implements Predicate<Object> {
    public ResultFilter(int kind) {
    }

    @Override
    public final boolean test(Object item) {
        String bssid = ((ScanResult) item).BSSID;
        return bssid != null && !bssid.equals("02:00:00:00:00:00");
    }
}
