// Stand-in for Android Auto's CarText: a text shown in the car, spans (e.g. a DistanceSpan) kept.
package androidx.car.app.model;

public final class CarText {
	private final CharSequence text;

	private CarText(CharSequence text) {
		this.text = text;
	}

	public static CarText create(CharSequence text) {
		return new CarText(text);
	}

	public CharSequence toCharSequence() {
		return text;
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
