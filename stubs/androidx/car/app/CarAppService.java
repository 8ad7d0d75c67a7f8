// Stand-in for Android Auto's CarAppService: the Service the car host binds; the host (a test) calls its two hooks directly.
package androidx.car.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.HostValidator;
import unnamed.Session;

public abstract class CarAppService extends Service {
	public abstract HostValidator createHostValidator();

	public abstract Session onCreateSession();

	// No binder host here: the stand-in host calls createHostValidator/onCreateSession itself.
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
