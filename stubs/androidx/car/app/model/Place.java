// Stand-in for Android Auto's Place: a location with its map marker.
package androidx.car.app.model;

import unnamed.PlaceBuilder;

public final class Place {
	private final CarLocation location;
	private final PlaceMarker marker;

	public Place(PlaceBuilder builder) {
		this.location = builder.location;
		this.marker = builder.marker;
	}

	public CarLocation getLocation() {
		return location;
	}

	public PlaceMarker getMarker() {
		return marker;
	}
}
