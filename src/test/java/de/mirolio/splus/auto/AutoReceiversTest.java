/*
 * Tests AutoAntwortEmpfaenger, which handles read and reply actions from car chat notifications
 * and reports them to a server. Here that server is an SPlusServer started for each test, and its
 * url and token go into the saved AutoSettings. Each delivery gives the receiver a PendingResult,
 * and tests wait on the shadow's future before reading server.calls(). setUp posts notification 5
 * under tag splus_auto so that tests can see it cancelled or replaced.
 */
package de.mirolio.splus.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import server.SPlusServer;
import unnamed.AutoSettings;

/** Reply and read from the car, as Android delivers the notification actions' broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AutoReceiversTest {
    private SPlusServer server;
    private Context app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = SPlusServer.start();
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // The receiver takes server and token from this state. tok shows up in the request as
        // "Bearer tok".
        AutoSettings.INSTANCE.save(app, new JSONObject().put("angemeldet", true).put("server", server.url()).put("token", "tok").toString());
        // The chat notification of conversation 5.
        notifications.notify("splus_auto", 5, new Notification.Builder(app, "splus_auto_chat").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
    }

    @After
    public void tearDown() {
        // Closed after each test, so the next test starts a fresh server with an empty list of
        // calls.
        server.close();
    }

    /** Android's delivery: a broadcast the receiver may keep open (goAsync) until it finishes it. */
    private BroadcastReceiver.PendingResult deliver(Intent intent) {
        // The shadow of this PendingResult exposes a future that completes once the receiver
        // finishes the broadcast.
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        AutoAntwortEmpfaenger receiver = new AutoAntwortEmpfaenger();
        receiver.setPendingResult(result);
        receiver.onReceive(app, intent);
        return result;
    }

    /**
     * Waits up to ten seconds and throws if the receiver has not finished by then.
     */
    private static void awaitFinish(BroadcastReceiver.PendingResult result) throws Exception {
        ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().get(10, TimeUnit.SECONDS);
    }

    private static boolean finished(BroadcastReceiver.PendingResult result) {
        return ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone();
    }

    /**
     * Builds the intent that the reply action delivers: action ANTWORTEN, conversation 5, and the
     * text in RemoteInput results under splus_antwort.
     */
    private static Intent reply(String text) {
        Intent intent = new Intent("de.mirolio.splus.auto.ANTWORTEN").putExtra("unterhaltung", 5);
        Bundle results = new Bundle();
        results.putCharSequence("splus_antwort", text);
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("splus_antwort").build()}, intent, results);
        return intent;
    }

    @Test
    public void readCancelsAndReports() throws Exception {
        BroadcastReceiver.PendingResult result = deliver(new Intent("de.mirolio.splus.auto.GELESEN").putExtra("unterhaltung", 5).putExtra("", 77L));
        // The notification is already gone when onReceive returns, before the report to the server
        // has finished.
        assertNull(shadowOf(notifications).getNotification("splus_auto", 5));
        awaitFinish(result);
        SPlusServer.Call call = server.calls().get(0);
        // The read report goes to /gelesen with the token as a bearer header, and its body carries
        // id and bis.
        assertEquals("/gelesen", call.path);
        assertEquals("Bearer tok", call.authorization);
        JSONObject body = new JSONObject(call.body);
        assertEquals(5, body.getInt("id"));
        assertEquals(77L, body.getLong("bis"));
    }

    @Test
    public void replySentTrimmedAndNotificationCancelled() throws Exception {
        BroadcastReceiver.PendingResult result = deliver(reply("  Bin unterwegs  "));
        awaitFinish(result);
        SPlusServer.Call call = server.calls().get(0);
        assertEquals("/antworten", call.path);
        // The reply text is sent trimmed, together with the conversation id.
        assertEquals("Bin unterwegs", new JSONObject(call.body).getString("text"));
        assertEquals(5, new JSONObject(call.body).getInt("id"));
        assertNull(shadowOf(notifications).getNotification("splus_auto", 5));
    }

    @Test
    public void failedReplyShowsErrorForAMinute() throws Exception {
        // A 500 answer from the server makes sending the reply fail.
        server.answerWith(500);
        awaitFinish(deliver(reply("Ok")));
        Notification error = shadowOf(notifications).getNotification("splus_auto", 5);
        assertEquals("Die Antwort konnte nicht gesendet werden", error.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After a failure, notification 5 is replaced by an error text with a timeout of 60000 ms,
        // which is one minute.
        assertEquals(60000L, error.getTimeoutAfter());
    }

    @Test
    public void emptyReplyAndMissingIdSendNothing() throws Exception {
        BroadcastReceiver.PendingResult result = deliver(reply("   "));
        // A reply that is blank after trimming finishes at once without a request.
        assertTrue(finished(result));
        BroadcastReceiver.PendingResult ignored = deliver(new Intent("de.mirolio.splus.auto.GELESEN").putExtra("", 1L));
        // A GELESEN intent without unterhaltung is never finished.
        assertFalse(finished(ignored));
        // Waits 200 ms so that a stray request would have time to arrive before the check that
        // none did.
        Thread.sleep(200);
        assertTrue(server.calls().isEmpty());
    }
}
