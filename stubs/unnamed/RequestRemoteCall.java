// Stand-in for Play services' "add geofences" call.
package unnamed;

import android.app.PendingIntent;

public final class RequestRemoteCall implements RemoteCall {
    public final GeofencingRequest request;
    public final PendingIntent intent;

    public RequestRemoteCall(int kind, GeofencingRequest request, PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    /**
     * The client is ignored: the fences go into GeofencingClient's in-process registry, where Play
     * services would register them in its own service.
     */
    @Override
    public void run(ApiClient client) {
        GeofencingClient.add(request, intent);
    }
}
