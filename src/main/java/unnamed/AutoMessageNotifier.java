/*
 * Works as a two-argument function whose behaviour is chosen by kind. Kind 0 syncs the chat
 * notifications this code posts. For kind 0 the payload is a Context and the arguments are two
 * Booleans. It reads the stored config and picks a privacy level, then cancels notifications for
 * chats no longer listed. It then posts a messaging notification for each chat whose last id is
 * newer than the one recorded in the splus_auto_mitteilungen preferences. Every other kind takes a
 * CheckedFlowCollector payload and folds one context element into an Integer count, returning the
 * new count.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;
import de.mirolio.splus.auto.AutoAntwortEmpfaenger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AutoMessageNotifier implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 runs the notification sync, and any other value runs the
     * context element check.
     */
    public final int kind;
    /**
     * Must match kind: a Context for 0 and a CheckedFlowCollector otherwise, because invoke casts
     * it without checking.
     */
    public final Object payload;

    public AutoMessageNotifier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Returns UnitValue.INSTANCE for kind 0 and the updated Integer count for other kinds. Both
     * arguments are cast and unboxed, so a null or wrongly typed argument throws before any work
     * is done.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.payload;
                boolean isAuto = (Boolean) obj;
                boolean forceUpdate = (Boolean) obj2;
                // When the first flag is false, nothing is read or changed and the method just
                // returns UnitValue.INSTANCE.
                if (isAuto) {
                    AutoSettings autoSettings = AutoSettings.INSTANCE;
                    // If the feature is off, or the privat section sets vorschau_aus, existing
                    // notifications are cleared through AutoMessageCleaner instead of being
                    // updated.
                    if (autoSettings.isEnabled(context)) {
                        JSONObject configJson = autoSettings.readConfig(context);
                        // A missing config or a missing privat object counts as previews allowed.
                        JSONObject jsonObject = configJson != null ? configJson.optJSONObject("privat") : null;
                        if (jsonObject == null || !jsonObject.optBoolean("vorschau_aus", false)) {
                            // diskret is the fallback level; it is kept in car mode unless
                            // forceUpdate is true.
                            String level = "diskret";
                            UiModeManager uiModeManager = null;
                            // The instanceof check leaves uiModeManager null for a missing or
                            // unexpected service, and null is treated as not being in car mode.
                            Object uiModeService = context.getSystemService("uimode");
                            if (uiModeService instanceof UiModeManager) {
                                uiModeManager = (UiModeManager) uiModeService;
                            }
                            // In car mode the discreet level is used unless explicitly overridden
                            if (uiModeManager == null || uiModeManager.getCurrentModeType() != 3 || forceUpdate) {
                                String configuredLevel;
                                JSONObject configJson2 = autoSettings.readConfig(context);
                                JSONObject jsonObject2 = configJson2 != null ? configJson2.optJSONObject("privat") : null;
                                if (jsonObject2 == null || (configuredLevel = jsonObject2.optString("stufe", "diskret")) == null) {
                                    configuredLevel = "diskret";
                                }
                                // Only absender and inhalt are accepted; any other stored value
                                // falls back to diskret.
                                if (!configuredLevel.equals("absender") && !configuredLevel.equals("inhalt")) {
                                    configuredLevel = "diskret";
                                }
                                level = configuredLevel;
                            }
                            // Maps each chat id, stored as its decimal string, to the last message
                            // id already handled. These entries are the only state kept between
                            // calls.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("splus_auto_mitteilungen", Context.MODE_PRIVATE);
                            // Every element of chats is cast to JSONObject below, so other element
                            // types throw ClassCastException.
                            List chats = autoSettings.readList(context, "chats");
                            ArrayList chatIds = new ArrayList(CollectionSizes.sizeOf(chats));
                            Iterator it = chats.iterator();
                            while (it.hasNext()) {
                                chatIds.add(Integer.valueOf(((JSONObject) it.next()).optInt("")));
                            }
                            // The ids of the chats currently listed decide which stored entries
                            // are stale.
                            Set set = CollectionSets.toSet(chatIds);
                            Set<String> keySet = sharedPreferences.getAll().keySet();
                            ArrayList arrayList = new ArrayList();
                            Iterator<String> it2 = keySet.iterator();
                            while (it2.hasNext()) {
                                // Keys that do not parse as integers are skipped, so other
                                // preference keys are neither cancelled nor removed.
                                Integer num = IntegerParser.parseOrNull(StringHelper.removePrefix(it2.next(), ""));
                                if (num != null) {
                                    arrayList.add(num);
                                }
                            }
                            // Stored chats that are no longer present lose their notification
                            ArrayList arrayList2 = new ArrayList();
                            Iterator it3 = arrayList.iterator();
                            while (it3.hasNext()) {
                                Object next = it3.next();
                                if (!set.contains(((Number) next).intValue())) {
                                    arrayList2.add(next);
                                }
                            }
                            // For each stale id, the notification tagged splus_auto with that id
                            // is cancelled and its entry removed. If that chat reappears later it
                            // starts again from 0, so any last id above 0 notifies.
                            Iterator it4 = arrayList2.iterator();
                            while (it4.hasNext()) {
                                int intValue = ((Number) it4.next()).intValue();
                                new NotificationHelper2(context).notificationManager.cancel("splus_auto", intValue);
                                sharedPreferences.edit().remove("" + intValue).apply();
                            }
                            for (JSONObject chat : (List<JSONObject>) chats) {
                                int chatId = chat.optInt("");
                                long lastId = chat.optLong("letzte_id");
                                // Posts only when letzte_id is greater than the stored value,
                                // which defaults to 0. For example, stored 41 with letzte_id 42
                                // posts, while 42 with 42 does nothing, so unchanged chats do not
                                // alert again.
                                if (sharedPreferences.getLong("" + chatId, 0L) < lastId) {
                                    NotificationHelper2 notificationHelper = new NotificationHelper2(context);
                                    // If notifications are disabled nothing is posted, but the new
                                    // last id is still recorded below, so these messages will not
                                    // notify on a later call.
                                    if (notificationHelper.notificationManager.areNotificationsEnabled()) {
                                        // Notification channels exist only from API 26, and here
                                        // the channel is created again before each post.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            NotificationChannels.prepare();
                                            NotificationChannel channel = ChannelFactory.create(context.getString(R.string.notification_channel_chat_id));
                                            channel.setDescription(context.getString(R.string.notification_channel_chat_beschreibung));
                                            NotificationChannels.configure(channel);
                                            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                                            if (notificationManager != null) {
                                                notificationManager.createNotificationChannel(channel);
                                            }
                                        }
                                        // conversationId is the notification id, so each chat has
                                        // a single notification that a later post replaces.
                                        int conversationId = chat.optInt("");
                                        JSONObject display = chat.optJSONObject("anzeige");
                                        // Preview texts for each level sit under a key named after
                                        // the chosen level.
                                        JSONObject levelDisplay = display != null ? display.optJSONObject(level) : null;
                                        String defaultText = autoSettings.text(context, "neue_nachricht", R.string.neue_nachricht);
                                        String category = chat.optString("kategorie");
                                        // An empty kategorie falls back to the generic new-message
                                        // text.
                                        if (category.length() == 0) {
                                            category = defaultText;
                                        }
                                        String ownName = context.getString(R.string.ich);
                                        Person me = new Person();
                                        me.name = ownName;
                                        me.icon = null;
                                        me.uri = null;
                                        me.key = null;
                                        me.isBot = false;
                                        me.isImportant = false;
                                        // The style's own user is named from R.string.ich, and the
                                        // branches below add messages according to level.
                                        MessagingStyle messagingStyle = new MessagingStyle(me);
                                        // Any chat type other than direkt is treated as a group.
                                        boolean isGroup = !ObjectUtils.areEqual(chat.optString(""), "direkt");
                                        // inhalt shows the real content: each entry in nachrichten
                                        // becomes a message with its text, and a sender with an
                                        // empty name is shown under the category.
                                        if (level.equals("inhalt")) {
                                            JSONArray messages = chat.optJSONArray("nachrichten");
                                            int length = messages != null ? messages.length() : 0;
                                            for (int i = 0; i < length; i++) {
                                                messages.getClass();
                                                JSONObject message = messages.optJSONObject(i);
                                                if (message != null) {
                                                    String senderName = message.optString("");
                                                    if (senderName.length() == 0) {
                                                        senderName = category;
                                                    }
                                                    Person sender = new Person();
                                                    sender.name = senderName;
                                                    sender.icon = null;
                                                    sender.uri = null;
                                                    sender.key = null;
                                                    sender.isBot = false;
                                                    sender.isImportant = false;
                                                    // A message without a stored timestamp is stamped
                                                    // with the current time.
                                                    messagingStyle.addMessage(message.optString("text"), message.optLong("", System.currentTimeMillis()), sender);
                                                }
                                            }
                                            // With a missing or empty nachrichten array, one
                                            // placeholder message is added so the style never
                                            // stays empty.
                                            if (length == 0) {
                                                String previewText = levelDisplay != null ? levelDisplay.optString("text") : null;
                                                // JSONObject.optString returns an empty string for a
                                                // missing key, so this fallback applies only when
                                                // levelDisplay itself is null.
                                                if (previewText == null) {
                                                    previewText = defaultText;
                                                }
                                                long currentTimeMillis = System.currentTimeMillis();
                                                Person categorySender = new Person();
                                                categorySender.name = category;
                                                categorySender.icon = null;
                                                categorySender.uri = null;
                                                categorySender.key = null;
                                                categorySender.isBot = false;
                                                categorySender.isImportant = false;
                                                messagingStyle.addMessage(previewText, currentTimeMillis, categorySender);
                                            }
                                            // Only group chats get a conversation title at this
                                            // level.
                                            if (isGroup) {
                                                messagingStyle.conversationTitle = chat.optString("name");
                                            }
                                            messagingStyle.isGroupConversation = isGroup;
                                        } else if (level.equals("absender")) {
                                            String previewTitle = levelDisplay != null ? levelDisplay.optString("titel") : null;
                                            // For example, an empty titel yields the chat's name,
                                            // while a titel of Team yields Team.
                                            String senderTitle = previewTitle != null ? (previewTitle.length() != 0 ? previewTitle : null) != null ? previewTitle : chat.optString("name") : chat.optString("name");
                                            String previewText = levelDisplay != null ? levelDisplay.optString("text") : null;
                                            if (previewText == null) {
                                                previewText = defaultText;
                                            }
                                            long currentTimeMillis2 = System.currentTimeMillis();
                                            Person titledSender = new Person();
                                            titledSender.name = senderTitle;
                                            titledSender.icon = null;
                                            titledSender.uri = null;
                                            titledSender.key = null;
                                            titledSender.isBot = false;
                                            titledSender.isImportant = false;
                                            messagingStyle.addMessage(previewText, currentTimeMillis2, titledSender);
                                        } else {
                                            messagingStyle.conversationTitle = category;
                                            messagingStyle.isGroupConversation = true;
                                            long currentTimeMillis3 = System.currentTimeMillis();
                                            Person anonymous = new Person();
                                            anonymous.name = "";
                                            anonymous.icon = null;
                                            anonymous.uri = null;
                                            anonymous.key = null;
                                            anonymous.isBot = false;
                                            anonymous.isImportant = false;
                                            messagingStyle.addMessage(defaultText, currentTimeMillis3, anonymous);
                                        }
                                        long lastMessageId = chat.optLong("letzte_id");
                                        Intent intent = new Intent(context, AutoAntwortEmpfaenger.class);
                                        intent.setAction("de.mirolio.splus.auto.ANTWORTEN");
                                        intent.putExtra("unterhaltung", conversationId);
                                        intent.putExtra("", lastMessageId);
                                        // The reply and read intents use request codes 2n and
                                        // 2n+1, so conversation 7 gets 14 and 15 and no two
                                        // conversations share a broadcast PendingIntent.
                                        // FLAG_UPDATE_CURRENT refreshes the extras when an intent
                                        // is reused.
                                        int requestCode = conversationId * 2;
                                        // On API 31 and above the reply intent has to be mutable
                                        // so the system can attach the RemoteInput text; the read
                                        // intent carries no input and stays immutable.
                                        PendingIntent replyIntent = PendingIntent.getBroadcast(context, requestCode, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
                                        Intent intent2 = new Intent(context, AutoAntwortEmpfaenger.class);
                                        intent2.setAction("de.mirolio.splus.auto.GELESEN");
                                        intent2.putExtra("unterhaltung", conversationId);
                                        intent2.putExtra("", lastMessageId);
                                        PendingIntent readIntent = PendingIntent.getBroadcast(context, requestCode + 1, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                        String replyLabel = autoSettings.text(context, "antworten", R.string.antworten);
                                        ActionBuilder actionBuilder = new ActionBuilder(R.drawable.notification, replyIntent, replyLabel);
                                        HashSet hashSet = new HashSet();
                                        Bundle bundle = new Bundle();
                                        // The typed reply is attached under the key splus_antwort.
                                        ReplyInput replyInput = new ReplyInput("splus_antwort", replyLabel, bundle, hashSet);
                                        // remoteInputs starts out null, so it is created before
                                        // the first add.
                                        if (actionBuilder.remoteInputs == null) {
                                            actionBuilder.remoteInputs = new ArrayList<>();
                                        }
                                        actionBuilder.remoteInputs.add(replyInput);
                                        // The semantic actions, together with showsUserInterface
                                        // false, mark these as reply and mark-as-read actions that
                                        // need no UI of their own.
                                        actionBuilder.semanticAction = Notification.Action.SEMANTIC_ACTION_REPLY;
                                        actionBuilder.showsUserInterface = false;
                                        NotificationAction replyAction = actionBuilder.build();
                                        ActionBuilder readActionBuilder = new ActionBuilder(R.drawable.notification, readIntent, autoSettings.text(context, "gelesen", R.string.gelesen));
                                        readActionBuilder.semanticAction = Notification.Action.SEMANTIC_ACTION_MARK_AS_READ;
                                        readActionBuilder.showsUserInterface = false;
                                        NotificationAction readAction = readActionBuilder.build();
                                        // Tapping the notification opens MainActivity with
                                        // splus_aktion set to chat. Its request code is
                                        // conversationId plus 23040, so conversation 7 uses 23047.
                                        PendingIntent activity = PendingIntent.getActivity(context, conversationId + 23040, new Intent(context, MainActivity.class).putExtra("splus_aktion", "chat").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                        // This first builder makes the public version: no title
                                        // and only the default text.
                                        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "splus_auto_chat");
                                        notificationBuilder.notification.icon = R.drawable.notification;
                                        notificationBuilder.contentTitle = NotificationBuilder.limitLength("");
                                        notificationBuilder.contentText = NotificationBuilder.limitLength(defaultText);
                                        Notification publicNotification = notificationBuilder.build();
                                        publicNotification.getClass();
                                        NotificationBuilder chatBuilder = new NotificationBuilder(context, "splus_auto_chat");
                                        chatBuilder.notification.icon = R.drawable.notification;
                                        chatBuilder.setStyle(messagingStyle);
                                        chatBuilder.category = Notification.CATEGORY_MESSAGE;
                                        // With VISIBILITY_PRIVATE and a publicVersion, the reduced
                                        // copy is shown wherever private content is hidden.
                                        chatBuilder.visibility = Notification.VISIBILITY_PRIVATE;
                                        chatBuilder.publicVersion = publicNotification;
                                        chatBuilder.contentIntent = activity;
                                        chatBuilder.actions.add(replyAction);
                                        // The read action is invisible: it is attached to the
                                        // notification but not shown as a button.
                                        chatBuilder.invisibleActions.add(readAction);
                                        // ONLY_ALERT_ONCE keeps updates to the same id from
                                        // alerting again, and AUTO_CANCEL removes the notification
                                        // when it is tapped.
                                        chatBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                                        chatBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                        // 21600000 ms is 6 hours, after which the system cancels
                                        // the notification if it is still shown.
                                        chatBuilder.timeoutMillis = 21600000L;
                                        Notification notification = chatBuilder.build();
                                        notification.getClass();
                                        // A SecurityException from posting is swallowed, so the
                                        // last id is still recorded and the loop goes on to the
                                        // next chat.
                                        try {
                                            notificationHelper.post("splus_auto", conversationId, notification);
                                        } catch (SecurityException unused) {
                                        }
                                    }
                                    // Recorded after the post attempt, whether or not a
                                    // notification was actually shown.
                                    sharedPreferences.edit().putLong("" + chatId, lastId).apply();
                                }
                            }
                        } else {
                            AutoMessageCleaner.clear(context);
                        }
                    } else {
                        // A disabled feature leads to the same cleanup as disabled previews.
                        AutoMessageCleaner.clear(context);
                    }
                }
                return UnitValue.INSTANCE;
            default:
                // Folds one context element into the count by comparing it with the collector's
                // own element for the same key.
                CheckedFlowCollector collector = (CheckedFlowCollector) this.payload;
                int count = (Integer) obj;
                ContextElement element = (ContextElement) obj2;
                ContextKey key = element.getKey();
                ContextElement collectElement = collector.collectContext.get(key);
                // For the job key, the emitting job must be the collector's job or descend from it
                // through scoped jobs.
                if (key == CoroutineKeys.JOB) {
                    ContextJob job = (ContextJob) collectElement;
                    ContextJob emissionJob = (ContextJob) element;
                    // Walk up from the emitting job until the collecting job or a non-scoped job is reached
                    while (true) {
                        if (emissionJob == null) {
                            break;
                        }
                        // The walk also stops at any job that is not a ScopedJob, so a plain job
                        // other than the collector's fails the check below.
                        if (emissionJob == job || !(emissionJob instanceof ScopedJob)) {
                            break;
                        }
                        ScopedJob scopedJob = (ScopedJob) emissionJob;
                        // A scoped job with no entry in ParentMap.HANDLES ends the walk with null,
                        // which passes only when the collector has no job.
                        JobHolder parent = (JobHolder) ParentMap.HANDLES.get(scopedJob);
                        if (parent != null) {
                            emissionJob = parent.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    if (emissionJob != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A matching job is counted only when the collector actually has a job.
                    if (job != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A mismatched element sets the count to Integer.MIN_VALUE, and later
                    // increments keep it negative; MIN_VALUE plus 5 is still below zero.
                    count = Integer.MIN_VALUE;
                } else {
                    // Elements match only by identity: the very same instance must appear on both
                    // sides.
                    count++;
                }
                return count;
        }
    }
}
