/*
 * Collects a conversation for a messaging notification: addMessage appends entries to a list in
 * call order, and toStyle turns the user, title, group flag and every message into Android's
 * Notification.MessagingStyle. On API 28 and up, people are passed as platform Person objects;
 * below that, only their names are used and the group flag is not applied.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

import java.util.ArrayList;

/** A conversation: the user, its messages in order, title and whether it is a group. */
public final class MessagingStyle implements NotificationBuilder.Style {
    private static final class Message {
        final CharSequence text;
        final long timestamp;
        final Person sender;

        Message(CharSequence text, long timestamp, Person sender) {
            this.text = text;
            this.timestamp = timestamp;
            this.sender = sender;
        }
    }

    public final Person user;
    public final ArrayList<Object> messages = new ArrayList<>();
    public CharSequence conversationTitle;
    public Boolean isGroupConversation;

    public MessagingStyle(Person user) {
        this.user = user;
    }

    public void addMessage(CharSequence text, long timestamp, Person sender) {
        messages.add(new Message(text, timestamp, sender));
    }

    @Override
    @SuppressWarnings("deprecation")
    public Notification.Style toStyle() {
        // The Person-based constructor exists only from API 28, so older releases get the user's
        // name instead.
        Notification.MessagingStyle style = Build.VERSION.SDK_INT >= 28
                ? new Notification.MessagingStyle(user.toPerson()) : new Notification.MessagingStyle(user.name);
        style.setConversationTitle(conversationTitle);
        // A null flag means it was never set, so the platform's default is kept.
        if (isGroupConversation != null && Build.VERSION.SDK_INT >= 28) style.setGroupConversation(isGroupConversation);
        for (Object o : messages) {
            // The list is typed Object, so each entry is cast back to the nested Message.
            Message m = (Message) o;
            if (Build.VERSION.SDK_INT >= 28) style.addMessage(m.text, m.timestamp, m.sender == null ? null : m.sender.toPerson());
            else style.addMessage(m.text, m.timestamp, m.sender == null ? null : m.sender.name);
        }
        return style;
    }
}
