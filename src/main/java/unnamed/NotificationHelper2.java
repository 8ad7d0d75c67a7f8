/*
 * Looks up the system NotificationManager once at construction and forwards posts to it; post and
 * notify do the same, keyed by tag and id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts and cancels the app's notifications through Android's NotificationManager. */
public final class NotificationHelper2 {
    public final NotificationManager notificationManager;

    public NotificationHelper2(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(String tag, int id, Notification notification) {
        // The same tag and id replace an earlier notification rather than adding another.
        notificationManager.notify(tag, id, notification);
    }

    public void post(String tag, int id, Notification notification) {
        notify(tag, id, notification);
    }
}
