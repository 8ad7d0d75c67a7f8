/*
 * Builds and posts an Android notification from a map of string parameters handed in by the
 * service. showNotification makes sure a channel exists on API 26 and later and derives a group
 * tag and a stable non-negative id from the parameters. It fills a builder with title, text, one
 * of three styles, a lock-screen public version and action buttons, each backed by a PendingIntent
 * from createPendingIntent. After posting, it adds a group summary once two or more non-summary
 * notifications share the tag. parseNonBlankList turns stored JSON arrays into line lists, and
 * resolveTitle maps label symbols to display texts.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;
import de.mirolio.splus.SplusMitteilungsDienst;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Methoden, die die erstellte Benachrichtigung vorbereiten und anzeigen.
 */
public abstract class NotificationHelper {
	/**
	 * Eine {@code Intent} bauen, die die {@code MainActivity} mit den Mitteilungsdaten öffnet,
	 * und in eine {@code PendingIntent} einpacken.
	 */
	public static PendingIntent createPendingIntent(SplusMitteilungsDienst context, String action, Map content, String group, int id, int requestCode, boolean mutable) {
		Intent intent = new Intent(context, MainActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, a MainActivity already at the top receives the intent
		// instead of a new instance being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("splus_aktion", action);
		// The whole parameter map travels as one JSON string, so the activity gets every field,
		// not just the action.
		intent.putExtra("splus_daten", (new JSONObject(content)).toString());
		intent.putExtra("splus_tag", group);
		intent.putExtra("splus_id", id);
		// FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and equal intent
		// and overwrites its extras, so callers pass a distinct requestCode per button. The intent
		// is mutable only when requested and on API 31 or later; otherwise it is immutable.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | (mutable && (Build.VERSION.SDK_INT >= 31) ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE));
		pendingIntent.getClass(); // {@code PendingIntent} nicht {@code null}
		return pendingIntent;
	}

	/**
	 * Liste (als JSON-Text) ohne die leeren Zeilen auslesen.
	 * Bei fehlenden oder ungültigen Daten, eine leere Liste verwenden.
	 *
	 * @param json gespeicherte Liste (als JSON-Text)
	 * @return Liste, aus der die leeren Zeilen entfernt wurden
	 */
	public static List parseNonBlankList(String json) {
		try {
			// A null input is parsed as "[]" and gives an empty list; malformed JSON throws and
			// ends in the catch below.
			JSONArray jsonArray = new JSONArray((json == null) ? "[]" : json);
			int length = jsonArray.length();
			IntRange indices = IntMath.range(0, length);

			ArrayList<String> list = new ArrayList<>(ListUtils.sizeOrDefault(indices));
			Iterator iterator = indices.iterator();
			while (((IntIterator) iterator).hasNext) {
				// Each array element is read as a string by index, so the list keeps the array's
				// order and length before filtering.
				list.add(jsonArray.optString(((IntIterator) iterator).nextInt()));
			}

			// leere Zeilen entfernen
			ArrayList<String> nonBlankLines = new ArrayList<>();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				String line = list.get(i);
				if (!StringUtils.isBlank(line)) {
					nonBlankLines.add(line);
				}
			}
			return nonBlankLines;
		} catch (Exception e) {
			// Any failure while parsing yields the shared EMPTY list instead of an exception, so
			// callers never get null.
			return EmptyLists.EMPTY;
		}
	}

	/**
	 * Text für das übergebene Label-Symbol zurückgeben.
	 * <p>
	 * Zuerst wird ein gespeicherter Titel verwendet, danach der Standardtext des Dienstes.
	 * Falls das Label nicht gefunden wird, wird das übergebene Symbol zurückgegeben.
	 *
	 * @param context Dienst, dessen Einstellungen gelesen werden
	 * @param label   Symbol zur Sprachunterstützung
	 * @return Text für das Label-Symbol
	 */
	public static String resolveTitle(SplusMitteilungsDienst context, String label) {
		// Label "ich" is looked up as preference key "titel_ich"; a stored value wins over
		// localizedLabels, and if both are missing the symbol itself is shown.
		String text = context.getSharedPreferences("splus_mitteilungen", Context.MODE_PRIVATE).getString(("titel_" + label), null);
		if (text == null) {
			text = SplusMitteilungsDienst.localizedLabels.get(label);
			if (text == null) {
				return label;
			}
		}
		return text;
	}

	/**
	 * Benachrichtigung anzeigen.
	 * <p>
	 * Falls dieser {@code NotificationChannel} noch nicht existiert, diesen erstellen.
	 * Für fehlende Daten, Standardwerte oder leere Texte einsetzen.
	 *
	 * @param params Daten, um die Benachrichtigung zu erstellen
	 */
	public static void showNotification(SplusMitteilungsDienst context, Map params) {
		// Informationskanäle erstellen
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = context.getSystemService(NotificationManager.class);
			if (manager != null) {
				// Channel setup runs only when findChannel finds none: prepare, create, apply
				// defaults and then settings, and only then register the channel with the manager.
				if (NotificationChannels.findChannel(manager) == null) { // Kanäle erzeugen, sobald wir sie benötigen
					NotificationChannels.prepare();
					NotificationChannel channel = NotificationChannels.createChannel();
					NotificationChannels.applyDefaults(channel);
					NotificationChannels.applySettings(channel);
					manager.createNotificationChannel(channel);
				}
			}
		}

		// Benachrichtigung erzeugen
		NotificationHelper2 notificationManager = new NotificationHelper2(context);
		// With notifications disabled for the app, nothing below runs, so no notification, action
		// or summary is built.
		if (notificationManager.notificationManager.areNotificationsEnabled()) {
			// Daten vorbereiten
			String tag = (String) params.get("gruppe");
			if (tag == null) {
				tag = (String) params.get("art");
				if (tag == null) {
					tag = "splus";
				}
			}
			// The four fields are joined with "|" and hashed; masking with Integer.MAX_VALUE
			// clears the sign bit, e.g. a hash of -5 becomes 2147483643. The same fields give the
			// same id, so a repeat replaces the earlier notification with that tag.
			int id = CollectionUtils.join(ArrayUtils.asList((String) params.get("ereignis"), (String) params.get("id"), (String) params.get("aktion_id"), (String) params.get("link")), "|", null, null, null, 62).hashCode() & Integer.MAX_VALUE;
			String title = (String) params.get("titel");
			if (title == null) { // ersatzweise den diskreten Titel verwenden
				title = (String) params.get("diskret_titel");
				if (title == null) {
					title = "S+";
				}
			}
			String text = (String) params.get("text");
			if (text == null) {
				text = "";
			}
			// "zeilen" fills detail and "detail" fills textLines; the inbox style prefers
			// textLines and falls back to detail.
			List<String> detail = parseNonBlankList((String) params.get("zeilen")); // Ersatz, falls keine 'detail'-Zeilen vorhanden sind
			List<String> textLines = parseNonBlankList((String) params.get("detail"));
			// Protection applies only when "geschuetzt" is exactly "1"; it decides the public
			// texts and forces private visibility.
			boolean isPasswordProtected = ObjectUtils.equal(params.get("geschuetzt"), "1");

			int color = context.getResources().getColor(R.color.accent, context.getTheme());

			// Benachrichtigung zusammenstellen
			String channelString = (String) params.get("kanal");
			String channel = (channelString != null) ? channelString : "splus_hinweise";
			NotificationBuilder builder = new NotificationBuilder(context, channel);
			builder.notification.icon = R.drawable.mitteilung;
			builder.color = color;
			builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
			builder.contentText = NotificationBuilder.limitCharSequenceLength(text);
			builder.setFlag(Notification.FLAG_AUTO_CANCEL, true); // beim Antippen automatisch schließen
			builder.groupKey = tag;
			// Only "dringend" equal to "1" raises the priority; "art" equal to "chat" picks the
			// message category instead of reminder.
			builder.priority = ObjectUtils.equal(params.get("dringend"), "1") ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT;
			builder.category = ObjectUtils.equal(params.get("art"), "chat") ? Notification.CATEGORY_MESSAGE : Notification.CATEGORY_REMINDER;
			// The body tap uses action "oeffnen" and the id itself as request code, keeping it
			// apart from the button codes derived below.
			PendingIntent pendingIntent = createPendingIntent(context, "oeffnen", params, tag, id, id, false);
			builder.contentIntent = pendingIntent;
			final String subText = (String) params.get("untertitel");
			if (subText != null) {
				// The subtext is set only when "untertitel" is present and not blank.
				String visibleSubText = !StringUtils.isBlank(subText) ? subText : null;
				if (visibleSubText != null) {
					builder.subText = NotificationBuilder.limitCharSequenceLength(visibleSubText);
				}
			}

			// Stil setzen
			String style = (String) params.get("stil");
			if (ObjectUtils.equal(style, "messaging")) {
				// The messaging style's own user is named by resolving the label "ich".
				Person sender = new Person();
				sender.name = resolveTitle(context, "ich");
				sender.icon = null;
				sender.uri = null;
				sender.key = null;
				sender.isBot = false;
				sender.isImportant = false;
				MessagingStyle messagingStyle = new MessagingStyle(sender);
				// History that fails to parse is ignored, and the messaging style is still set,
				// without the messages that could not be read.
				try {
					String history = (String) params.get("verlauf");
					JSONArray chatMessages = new JSONArray((history == null) ? "[]" : history);
					int length = chatMessages.length();
					for (int i = 0; i < length; i++) {
						JSONObject chatMessage = chatMessages.optJSONObject(i);
						if (chatMessage != null) {
							String message = chatMessage.optString("text");
							// Messages get timestamps one second apart, ending one second before
							// now, e.g. with 3 messages i=0 gets now-3000, i=1 now-2000 and i=2
							// now-1000, so the array order is kept.
							long timestamp = System.currentTimeMillis() - (chatMessages.length() - i) * 1000L; // neueste Nachricht bekommt den jüngsten Zeitstempel
							Person messageSender = new Person();
							// A message without "von" is attributed to "S+".
							messageSender.name = chatMessage.optString("von", "S+");
							messageSender.icon = null;
							messageSender.uri = null;
							messageSender.key = null;
							messageSender.isBot = false;
							messageSender.isImportant = false;
							messagingStyle.addMessage(message, timestamp, messageSender);
						}
					}
				} catch (Exception ignore) {
				}
				// Only tags starting with "chat:" and a non-blank title turn the style into a
				// titled group conversation.
				if (StringReplacer.startsWith(tag, "chat:", false) && !StringUtils.isBlank(title)) {
					messagingStyle.conversationTitle = title;
					messagingStyle.isGroupConversation = Boolean.TRUE;
				}
				builder.setStyle(messagingStyle);
			} else if (ObjectUtils.equal(style, "inbox")) {
				TextStyle inboxStyle = new TextStyle(1);
				inboxStyle.content = new ArrayList<>();
				inboxStyle.bigContentTitle = NotificationBuilder.limitCharSequenceLength(title);
				inboxStyle.summaryText = NotificationBuilder.limitCharSequenceLength(text);
				inboxStyle.summaryTextSet = true;
				// At most the first 7 lines are shown; null entries are skipped.
				for (String line : (List<String>) CollectionUtils.takeFirst(7, !textLines.isEmpty() ? textLines : detail)) {
					if (line != null) {
						((ArrayList) inboxStyle.content).add(NotificationBuilder.limitCharSequenceLength(line));
					}
				}
				builder.setStyle(inboxStyle);
			} else { // vergrößerte Mitteilung formatieren, falls kein 'Stil' angegeben ist
				// The big-text body is the text, then every detail line, then those textLines
				// entries not already in detail and not equal to the text, with blank entries
				// removed. E.g. text "A", zeilen ["B"] and detail ["B","C","A"] give "A\nB\nC".
				List lines = CollectionUtils.concat(ArrayUtils.singletonList(text), detail);
				ArrayList extraLines = new ArrayList<>();
				for (String line : textLines) {
					if (!detail.contains(line) && !ObjectUtils.equal(line, text)) {
						extraLines.add(line);
					}
				}

				List lines1 = CollectionUtils.concat(lines, extraLines);

				ArrayList filteredLines = new ArrayList<>();
				for (Object line : lines1) {
					if (!StringUtils.isBlank((String) line)) {
						filteredLines.add(line);
					}
				}

				TextStyle bigTextStyle = new TextStyle(0);
				bigTextStyle.content = NotificationBuilder.limitCharSequenceLength(CollectionUtils.join(filteredLines, "\n", null, null, null, 62));
				bigTextStyle.bigContentTitle = NotificationBuilder.limitCharSequenceLength(title);
				builder.setStyle(bigTextStyle);
			}

			// eigene Daten für die öffentliche Version dieser Benachrichtigung festlegen
			String publicTitle;
			String publicChannelString = (String) params.get("kanal");
			String publicChannel = (publicChannelString != null) ? publicChannelString : "splus_hinweise";
			// The public version is a separate notification with its own title and text, shown
			// instead of the full one where private content is hidden.
			NotificationBuilder publicBuilder = new NotificationBuilder(context, publicChannel);
			publicBuilder.notification.icon = R.drawable.mitteilung;
			publicBuilder.color = color;
			// Protected: title from "diskret_titel" or "S+". Otherwise "sperr_titel", then
			// "diskret_titel", then "S+". The text below follows the same order, with "" as the
			// last fallback.
			if (isPasswordProtected) { // geschützt: nur diskreten Titel anzeigen
				publicTitle = (String) params.get("diskret_titel");
				if (publicTitle == null) {
					publicTitle = "S+";
				}
			} else { // nicht geschützt: sperr oder diskreten Titel verwenden
				publicTitle = (String) params.get("sperr_titel");
				if (publicTitle == null) {
					publicTitle = (String) params.get("diskret_titel");
					if (publicTitle == null) {
						publicTitle = "S+";
					}
				}
			}
			publicBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(publicTitle);
			String publicText;
			if (isPasswordProtected) { // geschützt: nur diskreten Text anzeigen
				publicText = (String) params.get("diskret_text");
				if (publicText == null) {
					publicText = "";
				}
			} else { // nicht geschützt: sperr oder diskreten Text verwenden
				publicText = (String) params.get("sperr_text");
				if (publicText == null) {
					publicText = (String) params.get("diskret_text");
					if (publicText == null) {
						publicText = "";
					}
				}
			}
			publicBuilder.contentText = NotificationBuilder.limitCharSequenceLength(publicText);

			Notification publicVersion = publicBuilder.build();
			publicVersion.getClass(); // {@code publicVersion} nicht {@code null}
			// Full content is public only when "vorschau" is "inhalt" and the message is not
			// protected; otherwise the public version stands in.
			builder.visibility = ((ObjectUtils.equal(params.get("vorschau"), "inhalt") && !isPasswordProtected)) ? Notification.VISIBILITY_PUBLIC : Notification.VISIBILITY_PRIVATE;
			builder.publicVersion = publicVersion;

			String category = (String) params.get("kategorie");
			// The button list comes from categoryActions for "kategorie", default "splus_oeffnen";
			// an unknown category yields just "oeffnen".
			List categoryList = SplusMitteilungsDienst.categoryActions.get((category == null) ? "splus_oeffnen" : category);
			List actions = (categoryList == null) ? ArrayUtils.singletonList("oeffnen") : categoryList;
			int index = 0;
			for (Object next : actions) {
				int position = index + 1;
				// Guards against the counter wrapping past Integer.MAX_VALUE.
				if (index < 0) {
					ArrayUtils.throwIndexOverflow();
					throw null;
				}
				String actionName = (String) next;
				// "oeffnen" gets a button only when the list has at most two actions, e.g. with
				// three actions it is left out.
				if (!ObjectUtils.equal(actionName, "oeffnen") || (actions.size() <= 2)) {
					if (ObjectUtils.equal(actionName, "route") && ((params.get("adresse") == null) || StringUtils.isBlank((CharSequence) params.get("adresse")))) {
						// Route nur anbieten, wenn eine Adresse vorhanden ist
					} else {
						// Multiplication binds before XOR; id 100 at position 1 gives 100 ^ 7919 =
						// 7819. A nonzero term makes each button's request code differ from the
						// body's code id and from the other buttons.
						int code = id ^ position * 7919;
						String actionText = resolveTitle(context, actionName);
						// Only "antworten" gets a mutable PendingIntent, so the system can add the
						// typed reply to it.
						PendingIntent actionIntent = createPendingIntent(context, actionName, params, tag, id, code, ObjectUtils.equal(actionName, "antworten"));
						ActionBuilder notificationActionBuilder = new ActionBuilder(0, actionIntent, actionText);
						if (ObjectUtils.equal(actionName, "antworten")) {
							HashSet remoteInputChoices = new HashSet();
							Bundle remoteInputExtras = new Bundle();
							String replyLabel = resolveTitle(context, "eingabe");
							// The reply text is returned under key "splus_eingabe", with a hint
							// from the "eingabe" label.
							ReplyInput remoteInput = new ReplyInput("splus_eingabe", replyLabel, remoteInputExtras, remoteInputChoices);
							if (notificationActionBuilder.remoteInputs == null) {
								notificationActionBuilder.remoteInputs = new ArrayList();
							}
							notificationActionBuilder.remoteInputs.add(remoteInput);
							notificationActionBuilder.semanticAction = Notification.Action.SEMANTIC_ACTION_REPLY;
						}
						NotificationAction notificationAction = notificationActionBuilder.build();
						builder.actions.add(notificationAction);
					}
				}
				index = position;
			}
			// Posting under the same tag and id replaces an earlier notification instead of adding
			// a second one.
			notificationManager.notify(tag, id, builder.build());

			// zusätzlich eine Zusammenfassungsbenachrichtigung anzeigen, wenn es nun mehrere aktive gibt (Bundle)
			NotificationManager systemManager = context.getSystemService(NotificationManager.class);
			if (systemManager != null) {
				StatusBarNotification[] activeNotifications = systemManager.getActiveNotifications();
				activeNotifications.getClass(); // {@code activeNotifications} nicht {@code null}
				int activeGroupCount = 0;
				// Counts active notifications in this group, leaving out group summaries so an
				// existing summary does not inflate the count.
				for (StatusBarNotification activeNotification : activeNotifications) { // Mitteilungen dieser Gruppe zählen, Zusammenfassungsbenachrichtigungen ignorieren
					if (ObjectUtils.equal(activeNotification.getNotification().getGroup(), tag) && ((activeNotification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0)) {
						activeGroupCount++;
					}
				}

				// A summary is posted only once two or more members are active; with one, the
				// group stays unsummarised.
				if (activeGroupCount >= 2) {
					String summaryChannelString = (String) params.get("kanal");
					String summaryChannel = (summaryChannelString != null) ? summaryChannelString : "splus_hinweise";
					NotificationBuilder summaryBuilder = new NotificationBuilder(context, summaryChannel);
					summaryBuilder.notification.icon = R.drawable.mitteilung;
					summaryBuilder.color = context.getResources().getColor(R.color.accent, context.getTheme());
					final String summaryTitle = (String) params.get("diskret_titel");
					summaryBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(((summaryTitle != null) ? summaryTitle : "S+"));
					String summaryText = activeGroupCount + " " + resolveTitle(context, "mitteilungen");
					summaryBuilder.contentText = NotificationBuilder.limitCharSequenceLength(summaryText);
					summaryBuilder.groupKey = tag;
					summaryBuilder.groupSummary = true;
					summaryBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true); // beim Antippen automatisch schließen
					summaryBuilder.visibility = Notification.VISIBILITY_PRIVATE;
					Notification summary = summaryBuilder.build();
					summary.getClass(); // {@code summary} nicht {@code null}
					// The fixed tag "sammel:" plus the group tag and id 1 make each new summary
					// replace the previous one for that group.
					notificationManager.notify(("sammel:" + tag), 1, summary);
				}
			}
		}
	}
}
