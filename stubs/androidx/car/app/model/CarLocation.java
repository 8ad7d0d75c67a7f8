// Stand-in for Android Auto's CarLocation: a latitude/longitude pair.
package androidx.car.app.model;

/**
 * Unlike Android Auto's CarLocation, this stub has no equals or hashCode, so two locations with
 * equal coordinates are unequal here.
 */
public final class CarLocation {
	private final double latitude;
	private final double longitude;

	private CarLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static CarLocation create(double latitude, double longitude) {
		return new CarLocation(latitude, longitude);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
