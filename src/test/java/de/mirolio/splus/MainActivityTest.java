/*
 * Starts MainActivity under Robolectric and drives it from the Dart side of the Flutter engine's
 * binary messenger. call sends a method call on a "de.mirolio.splus/" channel and idles the main
 * looper so the reply is filled in. last reads the most recent invocation the activity sent toward
 * Dart. The tests check that routes, notification actions and links given at launch are held for
 * one later query, but are pushed to Dart as invocations when they arrive by newIntent. They also
 * cover the file picker, window flag, installation info, settings and teardown channels. start
 * must run before messenger, call or last, because those helpers read ctl.
 */
package de.mirolio.splus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.view.WindowManager;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodInvocation;
import io.flutter.plugin.common.MethodReply;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.AutoSettings;

/** Issue 5: MainActivity as Android starts it, with the Flutter stand-in as the Dart side. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start and read by every helper below, so each test calls start before anything else.
     */
    ActivityController<MainActivity> ctl;

    @Before
    public void reset() {
        // AutoSettings.pendingRoute is static and so outlives an activity. Clearing it before each
        // test keeps a route left by one test from being handed out in the next; the notification
        // test also asserts that it stays null.
        AutoSettings.pendingRoute = null;
    }

    MainActivity start(Intent intent) {
        ctl = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return ctl.get();
    }

    BinaryMessenger messenger() {
        return ctl.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    MethodReply call(String channel, String method, Object args) {
        MethodReply reply = messenger().callMethod("de.mirolio.splus/" + channel, method, args);
        // Runs queued main-thread work so that handlers which post their answer have finished
        // before the reply is inspected; without this, result could still be unset.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    MethodInvocation last() {
        List<MethodInvocation> sent = messenger().invocations();
        // Returns null when nothing has been sent yet. That is why the checks for ignored intents
        // compare invocation counts instead of calling last().
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /**
     * Builds the intent shape the route tests share: a VIEW intent that carries the action in the
     * splus_aktion extra.
     */
    static Intent action(String aktion) {
        return new Intent(Intent.ACTION_VIEW).putExtra("splus_aktion", aktion);
    }

    @Test
    public void launchRouteIsHandedOnceAndNewIntentsGoToDart() {
        // The padded, capitalised "  Chat " is expected back as "chat", so the action is trimmed
        // and lower-cased before it is matched.
        start(action("  Chat "));
        assertEquals("chat", call("auto", "ausstehend", null).result);
        // The second query answers null because the first read consumed the pending route.
        assertNull(call("auto", "ausstehend", null).result);

        ctl.newIntent(action("stempeln"));
        assertEquals("stempeln", last().method);
        assertNull(last().arguments);
        ctl.newIntent(action("sprache:heute"));
        assertEquals("oeffnen", last().method);
        assertEquals(Map.of("ziel", "sprache:heute"), last().arguments);
        // An unknown action and an unknown sprache: target both send nothing. The count is
        // captured before them and compared after them.
        int before = messenger().invocations().size();
        ctl.newIntent(action("unbekannt"));
        ctl.newIntent(action("sprache:gibtsnicht"));
        assertEquals(before, messenger().invocations().size());
    }

    @Test
    public void routeRules() {
        // A route can also come from the aktion query parameter of a data URI, decoded and matched
        // by its words ("Nächster Termin" to "termine"), or from a feature extra.
        assertEquals("termine", MainActivity.resolveAction(new Intent().setData(Uri.parse("splus://x?aktion=Nächster%20Termin"))));
        assertEquals("sprache:heute", MainActivity.resolveAction(new Intent().putExtra("feature", "Heute")));
        // the first group wins: "stempel" before "chat"
        assertEquals("stempeln", MainActivity.resolveAction(action("chat-stempel")));
        // An intent carrying splus_daten counts as a notification action, so resolveAction gives
        // no route for it.
        assertNull(MainActivity.resolveAction(action("chat").putExtra("splus_daten", "{}")));
    }

    @Test
    public void notificationActionWaitsForDartOnColdStartAndGoesToDartWhileRunning() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Posts a notification with the same tag and id that the intent carries in splus_tag and
        // splus_id, so the test can see the activity cancel it.
        nm.notify("chat:1", 7, new Notification.Builder(app, "splus_hinweise").setSmallIcon(R.drawable.mitteilung).build());
        Intent intent = action("antworten").putExtra("splus_daten", "{\"id\":1}").putExtra("splus_tag", "chat:1").putExtra("splus_id", 7);
        Bundle input = new Bundle();
        input.putCharSequence("splus_eingabe", "Bin gleich da");
        // Attaches a RemoteInput result under splus_eingabe, the form in which a reply typed into
        // a notification arrives.
        RemoteInput.addResultsToIntent(new RemoteInput[] { new RemoteInput.Builder("splus_eingabe").build() }, intent, input);
        start(intent);

        // No active notifications left means the activity cancelled the posted one while handling
        // the action.
        assertEquals(0, shadowOf(nm).size());
        // On a cold start the action waits as a map of aktion, daten and eingabe until the Dart
        // side asks for it; asking a second time gets null.
        assertEquals(Map.of("aktion", "antworten", "daten", "{\"id\":1}", "eingabe", "Bin gleich da"),
                call("mitteilungen", "ausstehend", null).result);
        assertNull(call("mitteilungen", "ausstehend", null).result);
        // A notification action must not also be stored as a launch route.
        assertNull(AutoSettings.pendingRoute);

        ctl.newIntent(action("erledigt").putExtra("splus_daten", "{}"));
        // While the activity runs, a notification action goes to the mitteilungen channel as the
        // method "aktion".
        assertEquals("de.mirolio.splus/mitteilungen", last().channel);
        assertEquals("aktion", last().method);
        assertEquals("erledigt", ((Map<?, ?>) last().arguments).get("aktion"));
        // without splus_daten it is no notification action
        int before = messenger().invocations().size();
        ctl.newIntent(action("erledigt"));
        assertEquals(before, messenger().invocations().size());

        // titelSetzen stores each map entry in the splus_mitteilungen preferences under "titel_"
        // plus its key. For example, oeffnen becomes titel_oeffnen with the value "Open".
        call("mitteilungen", "titelSetzen", Map.of("oeffnen", "Open"));
        assertEquals("Open", app.getSharedPreferences("splus_mitteilungen", 0).getString("titel_oeffnen", null));
    }

    @Test
    public void linksAreHandedOnceOnColdStartAndGoToDartWhileRunning() {
        // The link comes back as a string that keeps its percent-encoding.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("splus://navi?ort=Hauptstr.%201")));
        assertEquals("splus://navi?ort=Hauptstr.%201", call("geraete", "startLink", null).result);
        assertNull(call("geraete", "startLink", null).result);

        // Only https links on this host with a qr-stamp path are forwarded. The other path and the
        // other host tried below send nothing.
        ctl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://crew.vendor-hub.example/qr-stamp/42")));
        assertEquals("de.mirolio.splus/geraete", last().channel);
        assertEquals(Map.of("url", "https://crew.vendor-hub.example/qr-stamp/42"), last().arguments);
        int before = messenger().invocations().size();
        ctl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://crew.vendor-hub.example/anders/42")));
        ctl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/qr-stamp/42")));
        assertEquals(before, messenger().invocations().size());
    }

    @Test
    public void fileChoiceAnswersTheChosenUris() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // The reply stays open until the picker's result comes back to the activity.
        MethodReply reply = call("dateiwahl", "waehlen", null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1441, picker.requestCode);
        // The picker opens documents of any type with multiple selection allowed.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("*/*", picker.intent.getType());
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://a/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://a/2")));
        data.setClipData(clip);
        // Two URIs in ClipData are answered as a list of their strings, in order.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        assertEquals(Arrays.asList("content://a/1", "content://a/2"), reply.result);

        reply = call("dateiwahl", "waehlen", null);
        // A cancelled picker answers an empty list, not an error and not null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), reply.result);
    }

    @Test
    public void privacyScreenSwitchesFlagSecure() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // setzen sets or clears FLAG_SECURE on the window according to "an"; the mask checks only
        // that bit.
        call("sichtschutz", "setzen", Map.of("an", true));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        call("sichtschutz", "setzen", Map.of("an", false));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void installationAnswersWhatAndroidKnows() {
        start(new Intent(Intent.ACTION_MAIN));
        // version_code and installiert_ms must be Long values. For aktualisiert_ms and installer
        // only the presence of the key is checked.
        Map<?, ?> info = (Map<?, ?>) call("installation", "info", null).result;
        assertEquals("de.mirolio.splus", info.get("paket"));
        assertTrue(info.containsKey("version_name"));
        assertTrue(info.get("version_code") instanceof Long);
        assertTrue(info.get("installiert_ms") instanceof Long);
        assertTrue(info.containsKey("aktualisiert_ms"));
        assertTrue(info.containsKey("installer"));
    }

    @Test
    public void settingsPagesOpen() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // Each ziel maps to its own settings intent. wlan opens Wi-Fi settings, app opens the
        // app-details page with a package: URI, and benachrichtigungen carries EXTRA_APP_PACKAGE.
        // An unknown ziel answers the error code "unbekannt".
        assertEquals(Boolean.TRUE, call("einstellungen", "oeffnen", Map.of("ziel", "wlan")).result);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        call("einstellungen", "oeffnen", Map.of("ziel", "app"));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:de.mirolio.splus", details.getDataString());
        call("einstellungen", "oeffnen", Map.of("ziel", "benachrichtigungen"));
        assertEquals("de.mirolio.splus", shadowOf(activity).getNextStartedActivity().getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("unbekannt", call("einstellungen", "oeffnen", Map.of("ziel", "mond")).errorCode);
    }

    @Test
    public void teardownEndsTranscriptionAndSpeech() throws Exception {
        // Makes on-device recognition report as available before the activity starts, so that
        // abschreiben is still pending when teardown runs.
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        File audio = new File(activity.getCacheDir(), "a.wav");
        try (FileOutputStream out = new FileOutputStream(audio)) {
            // Writes 64 zero bytes so abschreiben is given an existing, non-empty file at pfad.
            out.write(new byte[64]);
        }
        MethodReply transcription = call("abschrift", "abschreiben", Map.of("pfad", audio.getPath()));
        call("sprachbefehl", "sprechen", Map.of("text", "Hallo"));
        assertFalse(transcription.done);
        // Taking the activity through pause, stop and destroy must end the open transcription with
        // "fehler", shut down the text-to-speech that sprechen started, and set
        // voiceCommandHandler to null.
        ctl.pause().stop().destroy();
        assertEquals("fehler", transcription.errorCode);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        assertNull(activity.voiceCommandHandler);
    }
}
