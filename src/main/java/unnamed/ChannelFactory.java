package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Makes a notification channel (API 26+); the callers check the version. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /** A channel whose id is also its name. */
    public static NotificationChannel create(String id) {
        return create(id, id);
    }

    public static NotificationChannel create(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
