/*
 * Feeds RemoteMessage data maps straight into SplusMitteilungsDienst.onMessageReceived and
 * inspects what the NotificationManager then shows. setUp creates the service and marks the
 * process as cached, because a message received in the foreground shows nothing. msg builds the
 * data map from key/value pairs, and only picks the single active notification with a given tag.
 * The tests cover the "reich" presentation, with its messaging, inbox and big-text styles,
 * actions, group summary and lock-screen version. They also cover stempel_status, which writes a
 * JSON "stand" into the splus_geraete preferences and keeps an ongoing notification with a
 * chronometer.
 */
package de.mirolio.splus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class SplusMitteilungsDienstTest {
    private Context context;
    private NotificationManager nm;
    private SplusMitteilungsDienst dienst;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        nm = context.getSystemService(NotificationManager.class);
        dienst = Robolectric.setupService(SplusMitteilungsDienst.class);
        // Every test starts in the background; foregroundOrOtherDarstellungShowsNothing switches
        // to the foreground partway through.
        setForeground(false);
    }

    /**
     * Replaces the running-process list with this process alone, at foreground or cached
     * importance.
     */
    private void setForeground(boolean vorne) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.pid = Process.myPid();
        p.importance = vorne ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    private static Map<String, String> msg(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Reads the arguments two at a time as key and value; an odd count throws an
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private StatusBarNotification only(String tag) {
        StatusBarNotification found = null;
        for (StatusBarNotification s : nm.getActiveNotifications()) {
            // Fails if two active notifications share the tag, and fails below if none has it.
            if (tag.equals(s.getTag())) { assertNull(found); found = s; }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void richChatMessageShowsMessagingNotificationWithReply() {
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "reich", "gruppe", "chat:7", "art", "chat",
                "ereignis", "e1", "id", "9", "titel", "Team", "text", "Neu", "untertitel", "Einsatz A",
                "kategorie", "splus_chat", "stil", "messaging",
                "verlauf", "[{\"von\":\"Ana\",\"text\":\"Hallo\"},{\"text\":\"Wie geht's\"}]")));

        // The splus_hinweise channel is created when first needed, with the name "Mitteilungen".
        assertEquals("Mitteilungen", nm.getNotificationChannel("splus_hinweise").getName());
        StatusBarNotification s = only("chat:7");
        // The tag comes from gruppe. The id is the hash of "e1|9|null|null" masked with 0x7FFFFFFF
        // so it is never negative, which puts ereignis and id into the key it is built from.
        assertEquals("e1|9|null|null".hashCode() & 0x7FFFFFFF, s.getId());
        Notification n = s.getNotification();
        assertEquals("splus_hinweise", n.getChannelId());
        assertEquals("Einsatz A", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(Notification.CATEGORY_MESSAGE, n.category);
        assertEquals("chat:7", n.getGroup());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // recoverBuilder rebuilds a builder from the posted notification so that its
        // MessagingStyle can be read back.
        Notification.MessagingStyle style = (Notification.MessagingStyle) Notification.Builder.recoverBuilder(context, n).getStyle();
        assertEquals(2, style.getMessages().size());
        assertEquals("Ana", style.getMessages().get(0).getSenderPerson().getName().toString());
        // The verlauf entry without von is shown with the sender "S+".
        assertEquals("S+", style.getMessages().get(1).getSenderPerson().getName().toString());
        assertEquals("Team", style.getConversationTitle().toString());
        assertTrue(style.isGroupConversation());

        // A chat notification gets two actions: a reply with a RemoteInput keyed splus_eingabe,
        // and the open action.
        assertEquals(2, n.actions.length);
        assertEquals("Antworten", n.actions[0].title.toString());
        assertEquals("splus_eingabe", n.actions[0].getRemoteInputs()[0].getResultKey());
        assertEquals(Notification.Action.SEMANTIC_ACTION_REPLY, n.actions[0].getSemanticAction());
        // The reply intent targets MainActivity with the same tag and id extras that
        // MainActivityTest uses to find and cancel the notification.
        Intent reply = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("antworten", reply.getStringExtra("splus_aktion"));
        assertEquals("chat:7", reply.getStringExtra("splus_tag"));
        assertEquals(s.getId(), reply.getIntExtra("splus_id", -1));
        assertEquals("Öffnen", n.actions[1].title.toString());
        assertEquals("oeffnen", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("splus_aktion"));
    }

    @Test
    public void inboxKeepsSevenLinesAndSummaryComesWithTheSecond() throws Exception {
        // Nine zeilen are sent, but the inbox shows seven lines, "a" to "g".
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "reich", "art", "notiz", "id", "1", "stil", "inbox",
                "titel", "T", "text", "S", "zeilen", "[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\",\"h\",\" \"]")));
        // Without gruppe, the tag is the art value "notiz".
        Notification n = only("notiz").getNotification();
        assertEquals("T", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("S", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(7, lines.length);
        assertEquals("g", lines[6].toString());
        // With only one notification in the group, no summary exists yet.
        assertFalse(hasTag("sammel:notiz"));

        // a broken verlauf still shows the rest; the group now has two: a summary is added
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "reich", "art", "notiz", "id", "2", "stil", "messaging",
                "titel", "Zwei", "verlauf", "{kaputt", "diskret_titel", "S+ Notiz")));
        // The summary is tagged "sammel:" plus the group, counts "2 Mitteilungen" and takes
        // diskret_titel as its title. Two members plus the summary make three active
        // notifications.
        Notification summary = only("sammel:notiz").getNotification();
        assertEquals("2 Mitteilungen", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("S+ Notiz", summary.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        assertEquals(3, nm.getActiveNotifications().length);
    }

    @Test
    public void bigTextAndLockScreenVersionFollowGeschuetztAndVorschau() {
        // The detail lines joined by newlines form the big text. geschuetzt "1" makes the
        // notification private, and its public version shows diskret_titel.
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "reich", "gruppe", "g", "titel", "Geheim", "text", "A",
                "zeilen", "[\"B\"]", "detail", "[\"A\",\"B\",\"C\"]", "geschuetzt", "1", "vorschau", "inhalt",
                "diskret_titel", "Neue Mitteilung", "sperr_titel", "Offen", "kategorie", "splus_termin")));
        Notification n = only("g").getNotification();
        assertEquals("A\nB\nC", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.VISIBILITY_PRIVATE, n.visibility);
        assertEquals("Neue Mitteilung", n.publicVersion.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // "route" needs an adresse: only "oeffnen" is left
        assertEquals(1, n.actions.length);

        // Without geschuetzt the notification is public and its public version shows sperr_titel.
        // With an adresse the "Route" action is added and comes first.
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "reich", "gruppe", "h", "vorschau", "inhalt",
                "sperr_titel", "Offen", "kategorie", "splus_termin", "adresse", "Hauptstr. 1")));
        n = only("h").getNotification();
        assertEquals(Notification.VISIBILITY_PUBLIC, n.visibility);
        assertEquals("Offen", n.publicVersion.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Route", n.actions[0].title.toString());
    }

    @Test
    public void foregroundOrOtherDarstellungShowsNothing() {
        // Only the "reich" darstellung produces a notification, and in the foreground even "reich"
        // shows nothing.
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "einfach", "titel", "x")));
        setForeground(true);
        dienst.onMessageReceived(new RemoteMessage(msg("darstellung", "reich", "titel", "x")));
        assertEquals(0, nm.getActiveNotifications().length);
    }

    @Test
    public void stampingStatusStoresStandAndShowsOngoingNotification() throws Exception {
        // seit is one hour before now.
        long seit = System.currentTimeMillis() - 3_600_000L;
        // The stored stand supplies the texts; eingestempelt_seit has a {zeit} placeholder, which
        // is filled in for the title.
        context.getSharedPreferences("splus_geraete", 0).edit()
                .putString("stand", "{\"laufend\":false,\"texte\":{\"eingestempelt_seit\":\"Drin seit {zeit}\"}}").apply();
        // With laufend true, stand is updated with seit_ms and notification 23057 is posted on the
        // splus_stempel channel.
        dienst.onMessageReceived(new RemoteMessage(msg("typ", "stempel_status", "laufend", "true", "seit_ms", Long.toString(seit))));

        JSONObject stand = new JSONObject(context.getSharedPreferences("splus_geraete", 0).getString("stand", null));
        assertTrue(stand.getBoolean("laufend"));
        assertEquals(seit, stand.getLong("seit_ms"));
        Notification n = shadowOf(nm).getNotification(23057);
        assertEquals("splus_stempel", n.getChannelId());
        assertNotNull(nm.getNotificationChannel("splus_stempel"));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(n.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
        // when is set to seit, so the chronometer counts from the moment of stamping in.
        assertEquals(seit, n.when);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("Drin seit "));
        assertEquals("stempeln", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("splus_aktion"));

        // laufend false cancels the notification and removes seit_ms from stand.
        dienst.onMessageReceived(new RemoteMessage(msg("typ", "stempel_status", "laufend", "false")));
        assertNull(shadowOf(nm).getNotification(23057));
        assertFalse(new JSONObject(context.getSharedPreferences("splus_geraete", 0).getString("stand", null)).has("seit_ms"));
    }

    @Test
    public void brokenStampingStatusEndsSilently() {
        // A seit_ms that is not a number ends handling before anything is stored or shown.
        dienst.onMessageReceived(new RemoteMessage(msg("typ", "stempel_status", "laufend", "true", "seit_ms", "gestern")));
        assertNull(shadowOf(nm).getNotification(23057));
        assertNull(context.getSharedPreferences("splus_geraete", 0).getString("stand", null));
    }

    private boolean hasTag(String tag) {
        for (StatusBarNotification s : nm.getActiveNotifications()) if (tag.equals(s.getTag())) return true;
        return false;
    }
}
