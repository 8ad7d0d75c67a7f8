package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channels (API 26+; the callers check the version): the channel "splus_hinweise" that
 * push notifications use by default, and the settings every channel of the app gets.
 */
public final class NotificationChannels {
    public static final String DEFAULT_ID = "splus_hinweise";

    private NotificationChannels() {
    }

    /** The callers' first step before they make a channel; nothing needs to be set up for it. */
    public static void prepare() {
    }

    public static void ensure() {
        prepare();
    }

    /** The default channel, if it was created already. */
    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(DEFAULT_ID);
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(DEFAULT_ID, "Mitteilungen", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel create() {
        return createChannel();
    }

    /** What every channel of the app gets: badge, lights and vibration. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(true);
        channel.enableLights(true);
        channel.enableVibration(true);
    }

    public static void configure(NotificationChannel channel) {
        applyDefaults(channel);
    }

    public static void register(NotificationChannel channel) {
        applyDefaults(channel);
    }

    /** The lock screen shows the private notifications' public version. */
    public static void applySettings(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void complete(NotificationChannel channel) {
        applySettings(channel);
    }
}
