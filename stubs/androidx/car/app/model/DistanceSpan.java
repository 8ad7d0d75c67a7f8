// Stand-in for Android Auto's DistanceSpan: a span that shows a Distance in a text.
package androidx.car.app.model;

public final class DistanceSpan {
	private final Distance distance;

	private DistanceSpan(Distance distance) {
		this.distance = distance;
	}

	public static DistanceSpan create(Distance distance) {
		return new DistanceSpan(distance);
	}

	public Distance getDistance() {
		return distance;
	}
}
