/*
 * Sets up a MainActivity for each test and talks to its passkey, uebersetzen, wallet and scanner
 * channels through the engine's binary messenger. Each call idles the main looper before the reply
 * is read. Replies that finish away from the main thread are waited for with await, which polls
 * and keeps idling the looper. The network type, the activity that resolves the wallet link and
 * the scanner results are set through Robolectric shadows before the calls that read them.
 */
package de.mirolio.splus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import io.flutter.plugin.common.MethodReply;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Issue 9: the passkey, uebersetzen, wallet and scanner channels as MainActivity registers them. */
@RunWith(RobolectricTestRunner.class)
public class PlayDiensteTest {
    /**
     * JUnit creates a new test instance for each test method, so this initializer gives every test
     * a freshly set-up activity.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

    MethodReply call(String channel, String method, Object args) {
        MethodReply reply = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callMethod("de.mirolio.splus/" + channel, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all, and idles the looper
     * each turn so background work can post its answer. The test fails if the condition never
     * becomes true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void passkeysAskTheProvider() {
        assertEquals(Boolean.TRUE, call("passkey", "verfuegbar", null).result);
        // holen answers "fehler" without optionen or with JSON that cannot be parsed. Valid
        // options for which no credential is found answer "keine_zugangsdaten".
        assertEquals("fehler", call("passkey", "holen", null).errorCode);
        assertEquals("fehler", call("passkey", "holen", Map.of("optionen", "{kaputt")).errorCode);
        assertEquals("keine_zugangsdaten", call("passkey", "holen", Map.of("optionen", "{\"challenge\":\"AAEC\"}")).errorCode);

        // Options without a challenge are rejected with the message checked below.
        MethodReply noChallenge = call("passkey", "erstellen", Map.of("optionen", "{\"rp\":{\"id\":\"splus.example\"}}"));
        assertEquals("fehler", noChallenge.errorCode);
        assertEquals("Challenge not found in request or is unexpectedly empty", noChallenge.errorMessage);
        MethodReply created = call("passkey", "erstellen", Map.of("optionen", "{\"challenge\":\"AAEC\",\"rp\":{\"id\":\"splus.example\"}}"));
        // the request passed its check; the provider stand-in cannot create one
        assertEquals("error", created.kind);
        assertNotEquals(noChallenge.errorMessage, created.errorMessage);
    }

    @Test
    public void translationChecksLoadsAndTranslates() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Makes the active network cellular, so model downloads that need Wi-Fi are refused.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);

        Map<?, ?> check = (Map<?, ?>) call("uebersetzen", "verfuegbar", Map.of("von", "de", "nach", "fr")).result;
        // For de to fr over cellular, both language models are missing and listed in fehlend, and
        // system_fragt is true. The unsupported target "xx" gives false for every flag and an
        // empty list.
        assertEquals(Map.of("unterstuetzt", true, "modell_da", false, "system_fragt", true, "fehlend", List.of("de", "fr")), check);
        assertEquals(Map.of("unterstuetzt", false, "modell_da", false, "system_fragt", false, "fehlend", List.of()),
                call("uebersetzen", "verfuegbar", Map.of("nach", "xx")).result);
        assertEquals("modell_fehlt", call("uebersetzen", "uebersetzen", Map.of("von", "de", "nach", "fr", "text", "Hallo")).errorCode);
        // fr is refused over cellular with "kein_wlan". The same call for "EN" answers true, so
        // the code is accepted in upper case.
        assertEquals("kein_wlan", call("uebersetzen", "modellLaden", Map.of("sprache", "fr")).errorCode);
        assertEquals(Boolean.TRUE, call("uebersetzen", "modellLaden", Map.of("sprache", "EN")).result);

        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // After the switch to Wi-Fi both models load, and fehlend comes back empty.
        assertEquals(Boolean.TRUE, call("uebersetzen", "modellLaden", Map.of("sprache", "fr")).result);
        assertEquals(Boolean.TRUE, call("uebersetzen", "modellLaden", Map.of("sprache", "de")).result);
        assertEquals(List.of(), ((Map<?, ?>) call("uebersetzen", "verfuegbar", Map.of("von", "de", "nach", "fr")).result).get("fehlend"));

        // Without von the source is taken as de, as the "[de->fr]" result shows.
        assertEquals("[de->fr] Hallo", call("uebersetzen", "uebersetzen", Map.of("nach", "fr", "text", "Hallo")).result);
        // A list in texte gives back a list in the same order, and the empty string stays empty.
        assertEquals(List.of("[de->fr] eins", "", "[de->fr] drei"),
                call("uebersetzen", "uebersetzen", Map.of("von", "de", "nach", "fr", "texte", List.of("eins", "", "drei"))).result);
        // When source and target are the same language, even written in different case, the texts
        // come back unchanged.
        assertEquals(List.of("bleibt"), call("uebersetzen", "uebersetzen", Map.of("von", "de", "nach", "DE", "texte", List.of("bleibt"))).result);
        assertEquals("gleich", call("uebersetzen", "uebersetzen", Map.of("von", "de", "nach", "de", "text", "gleich")).result);
        // An unknown target language answers "nicht_unterstuetzt".
        assertEquals("nicht_unterstuetzt", call("uebersetzen", "uebersetzen", Map.of("nach", "klingonisch", "text", "x")).errorCode);
    }

    @Test
    public void walletOpensTheSaveLink() {
        // verfuegbar stays false until some activity resolves a VIEW intent for the save URL.
        assertEquals(Boolean.FALSE, call("wallet", "verfuegbar", null).result);
        ResolveInfo wallet = new ResolveInfo();
        wallet.activityInfo = new ActivityInfo();
        wallet.activityInfo.packageName = "com.google.android.apps.walletnfcrel";
        wallet.activityInfo.name = "SaveActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.google.com/gp/v/save/")), wallet);
        assertEquals(Boolean.TRUE, call("wallet", "verfuegbar", null).result);

        // speichern appends the jwt to the save URL and starts a VIEW intent for it; without a jwt
        // it answers "fehler".
        assertEquals(Boolean.TRUE, call("wallet", "speichern", Map.of("jwt", "eyJ0.eyJ1.c2ln")).result);
        assertEquals("https://pay.google.com/gp/v/save/eyJ0.eyJ1.c2ln", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("fehler", call("wallet", "speichern", Map.of()).errorCode);
    }

    @Test
    public void scannerCopiesPagesAndPdfIntoTheCache() throws Exception {
        File page = new File(activity.getFilesDir(), "seite.jpg");
        File pdf = new File(activity.getFilesDir(), "scan.pdf");
        // Writes a two-byte page and a one-byte PDF so the copies can be recognised by their
        // lengths.
        try (FileOutputStream a = new FileOutputStream(page); FileOutputStream b = new FileOutputStream(pdf)) {
            a.write(new byte[] { 1, 2 });
            b.write(new byte[] { 3 });
        }
        MethodReply reply = call("scanner", "scannen", null);
        // The scanner is launched through an IntentSender; its request code is read back so the
        // result can be delivered to it.
        int code = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        shadowOf(activity).callOnActivityResult(code, Activity.RESULT_OK,
                GmsDocumentScanningResult.toResultIntent(List.of(Uri.fromFile(page)), Uri.fromFile(pdf)));
        // The reply completes only after the files are copied, so the test waits for it.
        await(() -> reply.done);
        Map<?, ?> scan = (Map<?, ?>) reply.result;
        File folder = new File(activity.getCacheDir(), "scans");
        List<?> pages = (List<?>) scan.get("seiten");
        assertEquals(1, scan.get("anzahl"));
        // Page copies land in the scans folder of the cache directory. Lengths of 2 and 1 show
        // that the contents were copied, not only the names.
        assertEquals(folder, new File((String) pages.get(0)).getParentFile());
        assertEquals(2, new File((String) pages.get(0)).length());
        assertEquals(1, new File((String) scan.get("pdf")).length());

        MethodReply cancelled = call("scanner", "scannen", null);
        // A cancel answers null at once, without the wait that a successful scan needs.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.done);
        assertNull(cancelled.result);

        // leeren answers true before the folder is empty, so the test polls until no files remain.
        assertEquals(Boolean.TRUE, call("scanner", "leeren", null).result);
        await(() -> folder.list().length == 0);
    }
}
