/*
 * Turns its fields into a platform notification style: kind 1 builds an inbox style from a list of
 * lines, and any other kind a big-text style from content.
 */
package unnamed;

import android.app.Notification;

import java.util.List;

/** kind 0: big text (content is the text); kind 1: inbox (content is the list of lines). */
public final class TextStyle implements NotificationBuilder.Style {
    public final int kind;
    public Object content;
    public CharSequence bigContentTitle;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public TextStyle(int kind) {
        this.kind = kind;
    }

    @Override
    public Notification.Style toStyle() {
        if (kind == 1) {
            Notification.InboxStyle inbox = new Notification.InboxStyle().setBigContentTitle(bigContentTitle);
            // summaryTextSet, not a null check, decides whether the summary is applied, so a
            // summary set to null is still passed on.
            if (summaryTextSet) inbox.setSummaryText(summaryText);
            if (content != null) {
                // Each element is cast to CharSequence; a null content adds no lines.
                for (Object line : (List<?>) content) inbox.addLine((CharSequence) line);
            }
            return inbox;
        }
        Notification.BigTextStyle big = new Notification.BigTextStyle().setBigContentTitle(bigContentTitle).bigText((CharSequence) content);
        if (summaryTextSet) big.setSummaryText(summaryText);
        return big;
    }
}
