// Stand-in for Android Auto's PlaceMarker: the marker on the map, with its short label.
package androidx.car.app.model;

import unnamed.CarTextHolder;

public final class PlaceMarker {
	private final CarText label;

	public PlaceMarker(CarTextHolder holder) {
		this.label = holder.label;
	}

	public CarText getLabel() {
		return label;
	}
}
