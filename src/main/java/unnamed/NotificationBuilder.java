/*
 * Gathers a notification's texts, flags, style and actions in mutable public fields; build then
 * creates a platform Notification.Builder, copies everything across and returns the result. The
 * embedded Notification object only stores the icon, timestamp and flag bits, which build reads
 * back. Actions become visible buttons, while invisible actions are stored as car extensions in
 * the extras. Callers fill the fields first and call build once they are complete.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

/** Collects a notification's parts; build() hands them all to Android's Notification.Builder. */
public final class NotificationBuilder {
    /**
     * Upper bound of 5120 characters used by limitCharSequenceLength; longer text is cut, not
     * rejected.
     */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public interface Style {
        Notification.Style toStyle();
    }

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    /** Actions that are not shown but offered to other devices (the car). */
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public int color;
    public int priority;
    public String category;
    public String groupKey;
    public boolean groupSummary;
    public int visibility;
    public Notification publicVersion;
    public long timeoutMillis;
    public boolean usesChronometer;
    public Style style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // Defaults the timestamp to the creation time; callers may overwrite notification.when
        // before build.
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // Null and short text come back unchanged; for example, 6000 characters yield the first
        // 5120.
        if (text == null || text.length() <= MAX_CHARSEQUENCE_LENGTH) return text;
        return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
    }

    public static CharSequence limitLength(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** Sets or clears a Notification.FLAG_* bit. */
    public void setFlag(int mask, boolean on) {
        // Only the masked bits change; for example, flags 2 with mask 8 on gives 10, and off gives
        // 2 again.
        if (on) notification.flags |= mask;
        else notification.flags &= ~mask;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void addAction(int icon, PendingIntent intent, CharSequence title) {
        actions.add(new ActionBuilder(icon, intent, title).build());
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // Channels exist only from API 26, so older versions use the constructor without a channel
        // id.
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Ongoing, only-alert-once and auto-cancel are derived from the stored flag bits, so
        // setFlag calls made before build take effect here.
        b.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setUsesChronometer(usesChronometer)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentIntent(contentIntent)
                .setColor(color)
                .setPriority(priority)
                .setCategory(category)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setVisibility(visibility)
                .setPublicVersion(publicVersion)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // A zero or negative timeout means none; setTimeoutAfter exists only from API 26.
        if (timeoutMillis > 0 && Build.VERSION.SDK_INT >= 26) b.setTimeoutAfter(timeoutMillis);
        if (style != null) b.setStyle(style.toStyle());
        for (NotificationAction action : actions) b.addAction(action.toAction());
        if (!invisibleActions.isEmpty()) {
            // Where the car reads them, as AndroidX's notification builder keeps them.
            Bundle invisible = new Bundle();
            for (int i = 0; i < invisibleActions.size(); i++) {
                // The keys are the action indexes as strings ("0", "1", "2" and so on), which
                // keeps their order.
                invisible.putParcelable(Integer.toString(i), invisibleActions.get(i).toAction());
            }
            Bundle car = new Bundle();
            car.putBundle("invisible_actions", invisible);
            b.getExtras().putBundle("android.car.EXTENSIONS", car);
        }
        Notification built = b.build();
        // Flag bits are OR-ed back afterwards, so set bits that the builder methods do not cover
        // still reach the result.
        built.flags |= notification.flags;
        return built;
    }
}
