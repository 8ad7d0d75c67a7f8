// Stand-in for Play services' "remove geofences by PendingIntent" call.
package unnamed;

import android.app.PendingIntent;

public final class PendingIntentRemoteCall implements RemoteCall {
    public final PendingIntent intent;

    public PendingIntentRemoteCall(int kind, PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public void run(ApiClient client) {
        GeofencingClient.remove(intent);
    }
}
