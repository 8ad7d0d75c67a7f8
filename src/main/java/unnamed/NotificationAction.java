/*
 * Holds a notification button's data, and toAction converts it into a platform
 * Notification.Action. The conversion attaches any reply inputs and records the semantic action
 * and the shows-UI flag.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import java.util.List;

/** A notification button: icon, title, the intent it sends, its reply fields and meaning. */
public final class NotificationAction {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;
    public final List<ReplyInput> remoteInputs;
    public final int semanticAction;
    public final boolean showsUserInterface;

    public NotificationAction(int icon, CharSequence title, PendingIntent intent, List<ReplyInput> remoteInputs, int semanticAction, boolean showsUserInterface) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
        this.remoteInputs = remoteInputs;
        this.semanticAction = semanticAction;
        this.showsUserInterface = showsUserInterface;
    }

    @SuppressWarnings("deprecation")
    public Notification.Action toAction() {
        Notification.Action.Builder b = new Notification.Action.Builder(icon, title, intent);
        if (remoteInputs != null) {
            for (ReplyInput input : remoteInputs) b.addRemoteInput(input.toRemoteInput());
        }
        // setSemanticAction exists only from API 28; the extras below carry the same value on
        // every version.
        if (Build.VERSION.SDK_INT >= 28) b.setSemanticAction(semanticAction);
        // The values are also written under the support library's extra keys, regardless of API
        // level.
        b.getExtras().putInt("android.support.action.semanticAction", semanticAction);
        b.getExtras().putBoolean("android.support.action.showsUserInterface", showsUserInterface);
        return b.build();
    }
}
