// Stand-in for Play services' geofencing client: keeps the registered fences with their PendingIntent, removes them
// by PendingIntent, and sends the broadcast that Play services sends when the device enters a fence.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient extends ApiClient {
    public static final ApiSpec API = new ApiSpec("LocationServices.API", null, null);

    private static final Map<String, Geofence> FENCES = new LinkedHashMap<>();
    private static final Map<String, PendingIntent> INTENTS = new LinkedHashMap<>();

    public GeofencingClient(Context context, Object activity, ApiSpec api, ClientOptions options,
            ClientSettings settings, int kind) {
        super(context, activity, api, options, settings, kind);
    }

    static synchronized void add(GeofencingRequest request, PendingIntent intent) {
        for (Geofence fence : request.geofences) {
            FENCES.put(fence.id, fence);
            INTENTS.put(fence.id, intent);
        }
    }

    static synchronized void remove(PendingIntent intent) {
        for (String id : new ArrayList<>(INTENTS.keySet())) {
            if (INTENTS.get(id).equals(intent)) {
                INTENTS.remove(id);
                FENCES.remove(id);
            }
        }
    }

    /** The fences registered now. */
    public static synchronized List<Geofence> registered() {
        return new ArrayList<>(FENCES.values());
    }

    /** Sends the "enter" broadcast for a registered fence, as Play services does; false if it is not registered. */
    public static boolean enter(Context context, String id, Location location) throws PendingIntent.CanceledException {
        Geofence fence;
        PendingIntent target;
        synchronized (GeofencingClient.class) {
            fence = FENCES.get(id);
            target = INTENTS.get(id);
        }
        if (fence == null) return false;
        Parcel parcel = Parcel.obtain();
        fence.writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Intent extras = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", 1)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        target.send(context, 0, extras);
        return true;
    }
}
