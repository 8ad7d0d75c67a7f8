package unnamed;

import android.location.Location;

/**
 * Kind 5: takes the current location for the sites screen, which then shows distances.
 */
public final class ResultHandler {
    public final int kind;
    public final Object owner;

    public ResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final Object invoke(Object result) {
        EmergencySitesScreen screen = (EmergencySitesScreen) owner;
        screen.locationPending = false;
        if (result != null) {
            screen.lastLocation = (Location) result;
            screen.invalidate();
        }
        return UnitValue.INSTANCE;
    }
}
