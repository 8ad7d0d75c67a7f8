package unnamed;

import android.util.Log;

/** Checks of a geofence's values: a failed check is reported and the caller goes on. */
public final class GeofenceChecks {
    private GeofenceChecks() {
    }

    public static void check(String message, boolean ok) {
        if (!ok) Log.w("GeofenceChecks", message);
    }
}
