/*
 * Drives three Flutter method channels of MainActivity (wlan, sprachbefehl and abschrift) under
 * Robolectric and checks the MethodReply that each call leaves. Each call goes through the
 * activity's engine messenger. Permissions are granted on the shadow application, and wifi scans,
 * the text-to-speech engine and the speech recognizer are steered through their shadows. Many
 * handlers answer later, so a test uses send when it must act before the main looper runs, such as
 * granting a permission or firing an init or results callback. It uses call when the reply can
 * settle right away. Timed cases move the main looper clock with idleFor.
 */
package de.mirolio.splus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import io.flutter.plugin.common.MethodReply;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Issue 10: the wlan, sprachbefehl and abschrift channels as MainActivity registers them. */
@RunWith(RobolectricTestRunner.class)
public class WlanSpracheAbschriftTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity.
     * setup() drives it through create, start and resume, so the engine and the channel handlers
     * exist before any call.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

    /**
     * Posts a call on "de.mirolio.splus/<channel>" without running the main looper, so a handler
     * that answers later leaves the reply not done yet.
     */
    MethodReply send(String channel, String method, Object args) {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callMethod("de.mirolio.splus/" + channel, method, args);
    }

    /**
     * Like send, but then idles the main looper so that posted work and any immediate answer are
     * delivered. Timers scheduled after the current clock still do not fire.
     */
    MethodReply call(String channel, String method, Object args) {
        MethodReply reply = send(channel, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Grants on the application shadow, so permission checks made afterwards in the handlers see
     * these permissions as held.
     */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The signal (-50) and frequency (2412) are fixed so that expected maps can compare rssi and
     * frequenz exactly.
     */
    static ScanResult ap(String ssid, String bssid) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.level = -50;
        r.frequency = 2412;
        return r;
    }

    @Test
    public void wifiAsksForPermissionsThenAnswersAFreshScan() {
        WifiManager wm = activity.getSystemService(WifiManager.class);
        // The second access point has an empty SSID and a null BSSID and is missing from the
        // expected aps list below. The first one's BSSID is expected back in lower case.
        shadowOf(wm).setScanResults(List.of(ap("Buero", "AA:BB:CC:00:11:22"), ap("", null)));
        // verfuegbar answers true before any permission is granted.
        assertEquals(Boolean.TRUE, call("wlan", "verfuegbar", null).result);

        // Uses send, not call: messen first requests permissions, and its reply stays pending
        // until they are held.
        MethodReply reply = send("wlan", "messen", null);
        // The request asks for fine location, nearby wifi devices and coarse location, in that
        // order.
        assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.NEARBY_WIFI_DEVICES",
                Manifest.permission.ACCESS_COARSE_LOCATION }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.NEARBY_WIFI_DEVICES");
        // Running the looper after the grant is what lets the pending messen reply arrive.
        shadowOf(Looper.getMainLooper()).idle();

        Map<?, ?> answer = (Map<?, ?>) reply.result;
        assertEquals(Boolean.TRUE, answer.get("scan_frisch"));
        assertTrue(answer.keySet().containsAll(List.of("verbunden", "rssi", "ssid", "bssid", "frequenz", "link_mbps", "standort_an")));
        // Each access point is reduced to ssid, bssid, rssi and frequenz, so the extra fields of a
        // scan result do not appear here.
        assertEquals(List.of(Map.of("ssid", "Buero", "bssid", "aa:bb:cc:00:11:22", "rssi", -50, "frequenz", 2412)), answer.get("aps"));
    }

    @Test
    public void wifiScanWithoutBroadcastEndsAfterFourSeconds() {
        // Fine location and nearby wifi devices, without coarse location, are enough for messen to
        // go ahead.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.NEARBY_WIFI_DEVICES");
        // scan true asks for a fresh scan. No SCAN_RESULTS_AVAILABLE broadcast is sent, so only
        // the timeout can end the call.
        MethodReply reply = call("wlan", "messen", Map.of("scan", true));
        // At 3900 ms the reply is still waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(reply.done);
        // Another 200 ms makes 4100 ms, past the four-second limit, so the reply arrives with
        // scan_frisch false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Boolean.FALSE, ((Map<?, ?>) reply.result).get("scan_frisch"));
        // the receiver is gone: a late broadcast answers nothing more
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiErrors() {
        // Without permissions, even a call without a scan fails with keine_erlaubnis.
        assertEquals("keine_erlaubnis", call("wlan", "messen", Map.of("scan", false)).errorCode);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, "android.permission.NEARBY_WIFI_DEVICES");
        // Once the permissions are held, wifi being off gives wlan_aus, so the permission check
        // comes before the wifi state check.
        activity.getSystemService(WifiManager.class).setWifiEnabled(false);
        assertEquals("wlan_aus", call("wlan", "messen", Map.of("scan", false)).errorCode);
    }

    @Test
    public void speakingWaitsForTheEngineAndAnswersWhenDone() {
        // The reply waits for the speech engine to report that it is initialised, so it is not
        // done yet.
        MethodReply reply = call("sprachbefehl", "sprechen", Map.of("text", "Guten Morgen", "sprache", "de"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertFalse(reply.done);
        // Calling the engine's stored init listener with SUCCESS lets the handler speak. Idling
        // then delivers the answer true.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Guten Morgen", shadowOf(tts).getLastSpokenText());
        assertEquals(Boolean.TRUE, reply.result);
        // Whitespace-only text answers true straight away, without waiting for any engine init.
        assertEquals(Boolean.TRUE, call("sprachbefehl", "sprechen", Map.of("text", "  ")).result);
    }

    @Test
    public void listeningAnswersTheRecognizedTextOrEmptyAfterTwelveSeconds() {
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        // hoerenMoeglich follows the on-device recognition availability set on the shadow.
        assertEquals(Boolean.TRUE, call("sprachbefehl", "hoerenMoeglich", null).result);
        // Without RECORD_AUDIO, hoeren fails with keine_erlaubnis.
        assertEquals("keine_erlaubnis", call("sprachbefehl", "hoeren", null).errorCode);
        grant(Manifest.permission.RECORD_AUDIO);

        // The sprache argument reaches the recognizer intent as EXTRA_LANGUAGE.
        MethodReply reply = call("sprachbefehl", "hoeren", Map.of("sprache", "de-DE"));
        assertEquals("de-DE", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("nächster Termin")));
        // The first entry of RESULTS_RECOGNITION becomes the reply's string. No looper run is
        // needed after the trigger.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("nächster Termin", reply.result);

        // With no arguments and no results, twelve seconds of clock end the listening with an
        // empty string, not an error.
        reply = call("sprachbefehl", "hoeren", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("", reply.result);
    }

    @Test
    public void shortcutsAreSetPerSupportedKeyAndRemoved() {
        ShortcutManager sm = activity.getSystemService(ShortcutManager.class);
        // Only heute produces a shortcut, and wetter, though it has a label, does not. Which ids
        // are accepted is decided by the handler.
        call("sprachbefehl", "kurzbefehleSetzen", Map.of("liste", List.of(
                Map.of("id", "heute", "kurz", "Heute", "merkmale", List.of("heute", "Tag")),
                Map.of("id", "wetter", "kurz", "Wetter"))));
        List<ShortcutInfo> shortcuts = sm.getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        ShortcutInfo heute = shortcuts.get(0);
        // The shortcut id is "sprache_" plus the id, and the launch intent carries "sprache:" plus
        // the id as splus_aktion, aimed at MainActivity.
        assertEquals("sprache_heute", heute.getId());
        assertEquals("Heute", heute.getShortLabel().toString());
        assertEquals("sprache:heute", heute.getIntent().getStringExtra("splus_aktion"));
        assertEquals(MainActivity.class.getName(), heute.getIntent().getComponent().getClassName());
        // The merkmale list becomes the OPEN_APP_FEATURE feature string array, in order, under
        // that category.
        assertTrue(heute.getCategories().contains("actions.intent.OPEN_APP_FEATURE"));
        assertArrayEquals(new String[] { "heute", "Tag" }, heute.getExtras().getStringArray("actions.intent.OPEN_APP_FEATURE/feature"));

        // A new list replaces the earlier shortcuts: chat alone, without a label, leaves exactly
        // one.
        call("sprachbefehl", "kurzbefehleSetzen", Map.of("liste", List.of(Map.of("id", "chat"))));
        assertEquals("sprache_chat", sm.getDynamicShortcuts().get(0).getId());
        assertEquals(1, sm.getDynamicShortcuts().size());
        // kurzbefehleLeeren removes every dynamic shortcut.
        call("sprachbefehl", "kurzbefehleLeeren", null);
        assertTrue(sm.getDynamicShortcuts().isEmpty());
    }

    @Test
    public void transcriptionFeedsTheWavSamplesToTheRecognizer() throws Exception {
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        // Six bytes are three 16-bit mono samples.
        byte[] samples = new byte[] { 1, 2, 3, 4, 5, 6 };
        File wav = new File(activity.getCacheDir(), "memo.wav");
        // Builds a 44-byte PCM WAV header. DataOutputStream writes big-endian, so each field is
        // byte-reversed into the little-endian order WAV uses. The RIFF size is 36 + 6 = 42, the
        // fmt chunk is 16 bytes, format 1 is PCM, with 1 channel, 8000 Hz, a byte rate of 8000 × 2
        // = 16000, a block align of 2 and 16 bits.
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(header);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + samples.length));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(8000));
        out.writeInt(Integer.reverseBytes(16000));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples.length));
        out.write(samples);
        try (FileOutputStream file = new FileOutputStream(wav)) {
            file.write(header.toByteArray());
            // Two extra bytes follow the declared six-byte data chunk. Only the samples are
            // expected on the other side, so the handler must stop at the data length.
            file.write(new byte[] { 9, 9 });
        }

        MethodReply reply = call("abschrift", "abschreiben", Map.of("pfad", wav.getPath()));
        Intent intent = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        // The sampling rate and channel count come from the header and are passed as intent
        // extras.
        assertEquals(8000, intent.getIntExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 0));
        assertEquals(1, intent.getIntExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 0));
        // The audio reaches the recognizer as a ParcelFileDescriptor that the handler writes into.
        ParcelFileDescriptor source = intent.getParcelableExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, ParcelFileDescriptor.class);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // read like the recognizer; the handler closes its side when it answers
        InputStream in = new FileInputStream(source.getFileDescriptor());
        // Reads 16-byte chunks until six bytes have arrived or five seconds have passed. A read of
        // zero or less sleeps 10 ms and tries again, so data written later from another thread is
        // still caught.
        for (long end = System.currentTimeMillis() + 5000; received.size() < samples.length && System.currentTimeMillis() < end; ) {
            byte[] buffer = new byte[16];
            int n = in.read(buffer);
            if (n > 0) received.write(buffer, 0, n);
            else Thread.sleep(10);
        }
        // Exactly the samples arrive, with neither the header nor the two trailing bytes.
        assertArrayEquals(samples, received.toByteArray());

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("Einsatz beendet")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("Einsatz beendet", reply.result);

        reply = call("abschrift", "abschreiben", Map.of("pfad", wav.getPath()));
        // A recognizer error ends the reply with errorCode fehler.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_CLIENT);
        assertEquals("fehler", reply.errorCode);
        // A call without pfad also fails with fehler.
        assertEquals("fehler", call("abschrift", "abschreiben", Map.of()).errorCode);
    }

    @Test
    public void transcriptionNeedsOnDeviceRecognition() {
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(false);
        // Without on-device recognition, the error is nicht_auf_geraet. This path does not exist,
        // and the test still passes.
        assertEquals("nicht_auf_geraet", call("abschrift", "abschreiben", Map.of("pfad", "/x.wav")).errorCode);
    }
}
