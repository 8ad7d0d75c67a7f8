package unnamed;

import androidx.car.app.model.Place;

/**
 * The parts of a row's Metadata.
 */
public final class MetadataBuilder {
    public Place place;
}
