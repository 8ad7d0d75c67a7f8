// Stand-in for Android Auto's Screen: one screen of the car app on the host's screen stack.
package androidx.car.app;

import unnamed.CarTemplate;

public abstract class Screen {
	private final CarContext carContext;

	protected Screen(CarContext carContext) {
		this.carContext = carContext;
	}

	// The host asks the top screen for its template.
	public abstract CarTemplate onGetTemplate();

	// Asks the host to fetch the template again.
	public void invalidate() {
		carContext.invalidate();
	}
}
