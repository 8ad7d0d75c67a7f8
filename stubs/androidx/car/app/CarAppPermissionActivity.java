// Stand-in for Android Auto's CarAppPermissionActivity: the phone activity that asks for the car app's permissions.
package androidx.car.app;

import android.app.Activity;

public class CarAppPermissionActivity extends Activity {
	// Static field the callers read.
	public static int T;
}
