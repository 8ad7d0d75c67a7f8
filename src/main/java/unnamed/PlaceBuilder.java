package unnamed;

import androidx.car.app.model.CarLocation;
import androidx.car.app.model.PlaceMarker;

/**
 * The parts of a car Place.
 */
public final class PlaceBuilder {
    public CarLocation location;
    public PlaceMarker marker;
}
