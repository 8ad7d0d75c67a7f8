/*
 * Tests the auto channel of MainActivity together with the chat notifications for the car and the
 * push receiver AutoPushEmpfaenger. State is sent as JSON through standSetzen, kept in
 * AutoSettings.INSTANCE and read back as a snapshot. Whether chat notifications are posted depends
 * on the car connection provider's state and on the privacy settings under privat. setUp resets
 * the static lastPushTime and starts the activity with splus_aktion chat, so each test begins with
 * one pending action and no recent push.
 */
package de.mirolio.splus.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import androidx.car.app.CarContext;

import com.google.android.projection.gearhead.CarConnectionProvider;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodReply;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import unnamed.AutoSettings;
import unnamed.EmergencySitesScreen;

/** The auto channel as Dart calls it, the chat notifications in the car and the push refresh. */
@RunWith(RobolectricTestRunner.class)
public class AutoChannelTest {
    private Context app;
    private NotificationManager notifications;
    private CarConnectionProvider androidAuto;
    private BinaryMessenger dart;
    private EmergencySitesScreen shown;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // Tests that expect output in the car call setState(2) on this provider first.
        androidAuto = Robolectric.buildContentProvider(CarConnectionProvider.class).create(CarConnectionProvider.AUTHORITY).get();
        // This static is shared across tests. It is reset so that a push from an earlier test does
        // not make a later one fall inside the one-minute window.
        AutoPushEmpfaenger.lastPushTime = 0L;
        // The launch intent's splus_aktion is what ausstehend returns later.
        Intent start = new Intent(app, MainActivity.class).putExtra("splus_aktion", "chat");
        dart = Robolectric.buildActivity(MainActivity.class, start).setup().get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /**
     * Calls on de.mirolio.splus/auto and then idles the main looper so that the answer and any
     * posted notifications arrive.
     */
    private MethodReply call(String method, Object arguments) {
        MethodReply reply = dart.callMethod("de.mirolio.splus/auto", method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * standSetzen takes the whole state as one JSON string under the key json.
     */
    private MethodReply setState(JSONObject state) {
        Map<String, Object> args = new HashMap<>();
        args.put("json", state.toString());
        return call("standSetzen", args);
    }

    /** A chat of the state; its id stands under the key the code reads (""). */
    private static JSONObject chat(int id, long lastId) throws Exception {
        return new JSONObject().put("", id).put("letzte_id", lastId).put("name", "Team Nord").put("kategorie", "Chat")
                .put("nachrichten", new JSONArray().put(new JSONObject().put("text", "Bin gleich da")));
    }

    /**
     * Builds a logged-in state with the privacy level under privat.stufe and the given chats.
     */
    private static JSONObject state(String level, JSONObject... chats) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : chats) list.put(c);
        return new JSONObject().put("angemeldet", true).put("privat", new JSONObject().put("stufe", level)).put("chats", list);
    }

    /**
     * Joins the text of each message bundle in EXTRA_MESSAGES, each followed by '|'. One message
     * "Bin gleich da" gives "Bin gleich da|".
     */
    private static String messages(Notification n) {
        StringBuilder texts = new StringBuilder();
        for (Parcelable p : n.extras.getParcelableArray(Notification.EXTRA_MESSAGES)) texts.append(((Bundle) p).getCharSequence("text")).append('|');
        return texts.toString();
    }

    @Test
    public void channelStoresStateAndAnswers() throws Exception {
        JSONObject state = state("inhalt");
        assertEquals("success", setState(state).kind);
        // The stored snapshot has the same JSON text that was sent.
        assertEquals(state.toString(), AutoSettings.INSTANCE.snapshot(app).toString());
        // The pending action is returned once and then cleared, so the second call answers null.
        assertEquals("chat", call("ausstehend", null).result);
        assertNull(call("ausstehend", null).result);
        assertEquals("success", call("bereit", null).kind);
        assertEquals("notImplemented", call("unbekannt", null).kind);
        assertEquals("success", call("standLoeschen", Collections.emptyMap()).kind);
        // standLoeschen does not empty the store. It leaves a logged-out state with v 1.
        assertEquals("{\"v\":1,\"angemeldet\":false}", AutoSettings.INSTANCE.snapshot(app).toString());
    }

    @Test
    public void connectedCarGetsChatNotificationsByPrivacyLevel() throws Exception {
        androidAuto.setState(2);
        setState(state("inhalt", chat(7, 10)));
        // The notification uses tag splus_auto with the chat's id as its number, so each chat has
        // at most one.
        Notification n = shadowOf(notifications).getNotification("splus_auto", 7);
        assertNotNull(n);
        assertEquals("splus_auto_chat", n.getChannelId());
        assertEquals("Bin gleich da|", messages(n));
        // The reply action's RemoteInput key splus_antwort is the key AutoReceiversTest puts the
        // reply text under.
        assertEquals("splus_antwort", n.actions[0].getRemoteInputs()[0].getResultKey());
        assertEquals(Notification.Action.SEMANTIC_ACTION_REPLY, n.actions[0].getSemanticAction());

        // Discreet (the default): no content.
        notifications.cancelAll();
        setState(state("diskret", chat(7, 10), chat(8, 3)));
        // At level diskret the message text is replaced by "Neue Nachricht".
        assertEquals("Neue Nachricht|", messages(shadowOf(notifications).getNotification("splus_auto", 8)));

        // Nothing newer than the stored id (7): not posted again; a chat no longer in the state (8) loses its notification.
        setState(state("inhalt", chat(7, 10), chat(9, 1)));
        // cancelAll removed chat 7, and its letzte_id of 10 is not newer than the stored one, so
        // it is not posted again.
        assertNull(shadowOf(notifications).getNotification("splus_auto", 7));
        assertNull(shadowOf(notifications).getNotification("splus_auto", 8));
        assertNotNull(shadowOf(notifications).getNotification("splus_auto", 9));

        // Logged out: all cleared.
        call("standLoeschen", null);
        // Logging out clears every notification of this kind.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void noCarNoNotifications() throws Exception {
        // The provider was never switched, so nothing is posted.
        setState(state("inhalt", chat(7, 10)));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Previews off: none either.
        androidAuto.setState(2);
        JSONObject state = state("inhalt", chat(7, 10));
        // vorschau_aus true suppresses notifications even with the car provider switched on.
        state.getJSONObject("privat").put("vorschau_aus", true);
        setState(state);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * Hands a new receiver a push intent with the extra art and its own PendingResult. It returns
     * whether the receiver finished that result once the looper has run.
     */
    private boolean push(String art) {
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        AutoPushEmpfaenger receiver = new AutoPushEmpfaenger();
        receiver.setPendingResult(result);
        receiver.onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("art", art));
        shadowOf(Looper.getMainLooper()).idle();
        return ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone();
    }

    @Test
    public void pushRefreshesCarScreenAndChats() throws Exception {
        // The state is saved straight into AutoSettings, without the channel, so the push must
        // read it from there.
        AutoSettings.INSTANCE.save(app, state("inhalt", chat(7, 10)).toString());
        CarContext car = new CarContext(app, 6);
        // The screen is kept in a field, and car.invalidations counts its refresh requests.
        shown = new EmergencySitesScreen(car);
        int before = car.invalidations;

        // No car connected: finished, nothing refreshed.
        assertTrue(push("chat"));
        // Without the car the push still finishes its broadcast, but lastPushTime stays 0.
        assertEquals(0L, AutoPushEmpfaenger.lastPushTime);

        androidAuto.setState(2);
        // A termine push with the car refreshes the screen and stamps lastPushTime.
        assertTrue(push("termine"));
        assertTrue(AutoPushEmpfaenger.lastPushTime > 0);
        assertTrue(car.invalidations > before);
        // The same push posts chat 7's notification from the saved state.
        assertNotNull(shadowOf(notifications).getNotification("splus_auto", 7));

        // Within a minute, or another kind: ignored.
        long last = AutoPushEmpfaenger.lastPushTime;
        push("chat");
        push("wetter");
        // Neither the repeat within a minute nor the other kind changed lastPushTime.
        assertEquals(last, AutoPushEmpfaenger.lastPushTime);
    }
}
