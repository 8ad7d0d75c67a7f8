/*
 * Keeps the ongoing clock-in notification in step with a StempelState: post either cancels it or
 * posts a chronometer notification that opens the main activity. Before posting, it creates or
 * updates its low-importance channel. Texts come from the state's text lookup with German
 * fallbacks, and the clock-in time fills the {zeit} placeholder. Reposting under the fixed id
 * replaces the previous notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The ongoing stamping notification (id 23057, channel splus_stempel). */
public final class NotificationPoster {
    public static final int ID = 23057;

    private NotificationPoster() {
    }

    /** Shows the notification while clocked in (with a clock-in time), else cancels it. */
    public static void post(Context context, StempelState state) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Without the system service there is nothing to show or cancel, so it returns quietly.
        if (manager == null) return;
        // Any missing piece (no state, not active, no start time) counts as clocked out.
        if (state == null || !state.active || state.since == null) {
            manager.cancel(ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating an existing channel again updates its name, so it is done on every post.
            manager.createNotificationChannel(new NotificationChannel("splus_stempel",
                    state.text("kanal_stempel", context.getString(R.string.stempeln)), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, MainActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("splus_aktion", "stempeln")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent under request
        // code 23058.
        PendingIntent open = PendingIntent.getActivity(context, 23058, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String zeit = new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(state.since));
        NotificationBuilder b = new NotificationBuilder(context, "splus_stempel");
        b.notification.icon = R.drawable.notify;
        // Setting when together with usesChronometer makes the notification show the time elapsed
        // since clock-in.
        b.notification.when = state.since;
        b.contentTitle = NotificationBuilder.limitLength(StringReplacer.replace(state.text("eingestempelt_seit", "Eingestempelt seit {zeit}"), "{zeit}", zeit));
        b.contentText = NotificationBuilder.limitLength(StringUtils.isBlank(state.note) ? state.text("ausstempeln", "Ausstempeln") : state.note);
        b.contentIntent = open;
        b.category = Notification.CATEGORY_STATUS;
        b.usesChronometer = true;
        b.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        b.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        manager.notify(ID, b.build());
    }
}
