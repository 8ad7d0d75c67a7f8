package unnamed;

import android.location.LocationManager;

/** Whether location is switched on (API 28+). */
public final class LocationChecker {
    private LocationChecker() {
    }

    public static boolean isLocationEnabled(LocationManager manager) {
        return manager.isLocationEnabled();
    }
}
