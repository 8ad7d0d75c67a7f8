/*
 * Callback run with the outcome of an automatic reply. A result equal to Boolean.TRUE cancels the
 * notification stored under the "splus_auto" tag and the given id. Any other result, including
 * null, posts an error notification under that same tag and id. On API 26 and above the chat
 * channel is created first, so the notification has a channel to use. Both branches end by calling
 * onDone.complete(), so the caller is told once per invocation whatever the outcome.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import de.mirolio.splus.R;
import de.mirolio.splus.auto.AutoAntwortEmpfaenger;

public final class AutoReplyNotifier implements OneArgFunction {
    public final Context context;

    public final int notificationId;

    public final DoneCallback onDone;

    public AutoReplyNotifier(Context context, int notificationId, DoneCallback onDone) {
        this.context = context;
        this.notificationId = notificationId;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object result) {
        int conversationId = AutoAntwortEmpfaenger.defaultConversationId;
        if (ObjectUtils.equal(result, Boolean.TRUE)) {
            new NotificationHelper2(context).notificationManager.cancel("splus_auto", notificationId);

        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannels.prepare();
                String channelID = context.getString(R.string.notification_channel_chat_id);
                NotificationChannel channel = ChannelFactory.create(channelID);
                channel.setDescription(context.getString(R.string.notification_channel_chat_beschreibung));
                NotificationChannels.register(channel);

                // getSystemService can return null; in that case the channel is only registered
                // through NotificationChannels.
                NotificationManager mng = context.getSystemService(NotificationManager.class);
                if (mng != null) {
                    mng.createNotificationChannel(channel);
                }
            }
            NotificationBuilder builder = new NotificationBuilder(context, "splus_auto_chat");
            builder.notification.icon = R.drawable.notification;

            builder.contentTitle = NotificationBuilder.limitLength("");

            String string = AutoSettings.INSTANCE.stringFor(context, "antwort_fehler", R.string.auto_antwort_fehler);
            builder.contentText = NotificationBuilder.limitLength(string);

            builder.timeoutMillis = 60000L;
            Notification notification = builder.build();
            NotificationHelper2 helper = new NotificationHelper2(context);
            // A SecurityException from posting is swallowed so that onDone.complete() below still
            // runs.
            try {
                helper.post("splus_auto", notificationId, notification);

            } catch (SecurityException e) {
            }
            ;
        }
        onDone.complete();
        return UnitValue.INSTANCE;
    }
}
