// Stand-in for Android Auto's CarAppNotificationBroadcastReceiver (only its static field is read).
package androidx.car.app.notification;

public class CarAppNotificationBroadcastReceiver {
	// Static field the callers read.
	public static int a;
}
