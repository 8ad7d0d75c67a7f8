// Stand-in for Play services' geofencing event: what the enter broadcast carries.
package unnamed;

import java.util.List;

public final class GeofencingEvent {
    public final int errorCode;
    public final int transition;
    public final List<Geofence> geofences;

    public GeofencingEvent(int errorCode, int transition, List<Geofence> geofences) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.geofences = geofences;
    }
}
