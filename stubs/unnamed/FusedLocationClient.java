// Stand-in for Play services' fused location client: hands on to Android's LocationManager for the last known and
// the current location, as tasks.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

public final class FusedLocationClient {
    public static final ApiSpec API = new ApiSpec("LocationServices.API", null, null);

    private final Context context;

    public FusedLocationClient(Context context, Object activity, ApiSpec api, ApiOptions options,
            ClientSettings settings, int kind) {
        this.context = context;
    }

    /** The newest last known location of the enabled providers, or null. */
    public Task getLastLocation() {
        TaskImpl task = new TaskImpl();
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            task.setResult(best);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }

    /** A fresh location: GPS first for priority 100 (high accuracy), else the network first. */
    public Task getCurrentLocation(int priority, Object cancellationToken) {
        TaskImpl task = new TaskImpl();
        LocationManager manager = context.getSystemService(LocationManager.class);
        String[] order = priority == 100
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        String provider = null;
        for (String candidate : order) {
            if (provider == null && manager.isProviderEnabled(candidate)) provider = candidate;
        }
        if (provider == null || Build.VERSION.SDK_INT < 30) {
            task.setException(new IllegalStateException("No location provider"));
            return task;
        }
        try {
            manager.getCurrentLocation(provider, (android.os.CancellationSignal) cancellationToken, context.getMainExecutor(), task::setResult);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }
}
