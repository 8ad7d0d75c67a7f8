// Stand-in for Android Auto's Distance: a distance to display and its unit (1 meters, 2 kilometers).
package androidx.car.app.model;

public final class Distance {
	private final double displayDistance;
	private final int displayUnit;

	private Distance(double displayDistance, int displayUnit) {
		this.displayDistance = displayDistance;
		this.displayUnit = displayUnit;
	}

	public static Distance create(double displayDistance, int displayUnit) {
		return new Distance(displayDistance, displayUnit);
	}

	public double getDisplayDistance() {
		return displayDistance;
	}

	public int getDisplayUnit() {
		return displayUnit;
	}
}
