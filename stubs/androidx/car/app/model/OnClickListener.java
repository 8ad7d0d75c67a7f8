// Stand-in for Android Auto's OnClickListener: what runs when the user taps a row or action.
package androidx.car.app.model;

public interface OnClickListener {
	void onClick();
}
