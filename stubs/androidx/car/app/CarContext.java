// Stand-in for Android Auto's CarContext: the app's context in the car, with the host's API level,
// the car services the host offers, the apps it starts and the screen stack it shows.
package androidx.car.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarContext extends ContextWrapper {
	private final int carAppApiLevel;
	// Filled by the host: car service class -> service object (e.g. the content limits).
	public final Map<Class<?>, Object> services = new HashMap<>();
	// Every intent the app asked the host to start, in order.
	public final List<Intent> startedIntents = new ArrayList<>();
	private final ArrayDeque<Screen> screens = new ArrayDeque<>();
	// How often a screen asked the host to fetch its template again.
	public int invalidations;

	public CarContext(Context base, int carAppApiLevel) {
		super(base);
		this.carAppApiLevel = carAppApiLevel;
	}

	public int getCarAppApiLevel() {
		return carAppApiLevel;
	}

	public Object getCarService(Class<?> serviceClass) {
		Object service = services.get(serviceClass);
		if (service == null) {
			throw new IllegalArgumentException("The host offers no car service " + serviceClass.getName());
		}
		return service;
	}

	public void startCarApp(Intent intent) {
		startedIntents.add(intent);
	}

	public void push(Screen screen) {
		screens.push(screen);
	}

	public void pop() {
		// The root screen stays, as on the car host.
		if (screens.size() > 1) {
			screens.pop();
		}
	}

	public Screen getTop() {
		return screens.peek();
	}

	public void invalidate() {
		invalidations++;
	}
}
