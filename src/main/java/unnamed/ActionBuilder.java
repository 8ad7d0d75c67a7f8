/*
 * Collects a notification action's icon, intent, title, reply inputs and flags, then build()
 * passes them all to a new NotificationAction; showsUserInterface starts true unless changed.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.ArrayList;

/** Builds a notification action. */
public final class ActionBuilder {
    public final int icon;
    public final PendingIntent intent;
    public final CharSequence title;
    public ArrayList<ReplyInput> remoteInputs;
    public int semanticAction;
    public boolean showsUserInterface = true;

    public ActionBuilder(int icon, PendingIntent intent, CharSequence title) {
        this.icon = icon;
        this.intent = intent;
        // The title passes through NotificationBuilder's length limit before it is stored.
        this.title = NotificationBuilder.limitCharSequenceLength(title);
    }

    public NotificationAction build() {
        return new NotificationAction(icon, title, intent, remoteInputs, semanticAction, showsUserInterface);
    }
}
