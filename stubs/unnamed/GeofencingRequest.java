// Stand-in for Play services' geofencing request: the fences to add.
package unnamed;

import java.util.List;

public final class GeofencingRequest {
    public final List<Geofence> geofences;

    public GeofencingRequest(List geofences, int initialTrigger, String tag) {
        this.geofences = geofences;
    }
}
