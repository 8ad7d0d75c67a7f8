/*
 * Serves a one-off location request for a Flutter method call. start first asks the fused location
 * client for the last known location and reports it when it is young enough. Otherwise it may post
 * a timeout on the main handler and requests a current location, which this object's
 * CancellationSignal can cancel. The same delivered flag and result go to every reporting and
 * failure path.
 */
package unnamed;

import android.location.Location;
import android.os.CancellationSignal;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

/** standortEinmal: the last known location if at most maxAge ms old, else a current one within timeLimit ms. */
public final class LocationRequest implements Canceller {
    public final DeviceHandler handler;
    public final long maxAge;
    public final long timeLimit;
    public final boolean coarse;
    public final AtomicBoolean delivered;
    public final MethodChannel.Result result;
    public final CancellationSignal cancellation = new CancellationSignal();

    public LocationRequest(DeviceHandler handler, long maxAge, long timeLimit, boolean coarse, AtomicBoolean delivered, MethodChannel.Result result) {
        this.handler = handler;
        this.maxAge = maxAge;
        this.timeLimit = timeLimit;
        this.coarse = coarse;
        this.delivered = delivered;
        this.result = result;
    }

    public void start() {
        FusedLocationClient client = new FusedLocationClient(handler.activity, null, FusedLocationClient.API, ApiOptions.NONE, ClientSettings.DEFAULT, 5);
        ((TaskImpl) client.getLastLocation()).addOnSuccessListener(TaskExecutorHolder.MAIN, last -> {
            Location location = (Location) last;
            // Age is the difference of elapsed-realtime nanoseconds, divided down to ms. E.g. with
            // maxAge 2000, a fix 1.5 s old is reported at once, while one 2.5 s old, or none,
            // leads on to a fresh request.
            if (location != null && (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1_000_000L <= maxAge) {
                DeviceHandler.reportLocation(delivered, result, location);
                return;
            }
            // A timeLimit of 0 or less posts no timeout.
            if (timeLimit > 0) handler.mainHandler.postDelayed(new DispatchRunnable(this, delivered, result, 18), timeLimit);
            ((TaskImpl) client.getCurrentLocation(coarse ? 102 : 100, cancellation))
                    .addOnSuccessListener(TaskExecutorHolder.MAIN, current -> DeviceHandler.reportLocation(delivered, result, (Location) current))
                    .addOnFailureListener(new SwitchDispatcher(12, delivered, result));
        }).addOnFailureListener(new SwitchDispatcher(12, delivered, result));
    }

    @Override
    public void cancel() {
        // Cancels only the current-location request through its signal; a timeout already posted
        // on the main handler is left in place.
        cancellation.cancel();
    }
}
