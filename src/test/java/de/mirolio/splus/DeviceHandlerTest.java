/*
 * Robolectric tests that drive the geraete method channel of a fully set-up MainActivity and check
 * its side effects: the stored stand JSON, the notification with id 23057, tile refresh requests,
 * geofences, location answers, and NFC reading and writing. Each call goes through the activity's
 * Flutter binary messenger, and the main looper is then idled so that answers posted to the main
 * thread land in the reply. A StatusBarManager shadow records tile requests in a static list that
 * tileRefreshed reads and clears. Some tests grant permissions only after a call, so a pending
 * permission request is answered when the looper runs.
 */
package de.mirolio.splus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodReply;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowStatusBarManager;

import de.mirolio.splus.geraete.StempelKachel;

import unnamed.Geofence;
import unnamed.GeofencingClient;

/**
 * The Config installs RecordingStatusBar for every test here, so tile requests are recorded by the
 * shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceHandlerTest.RecordingStatusBar.class)
public class DeviceHandlerTest {
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through creation to resumed, so its Flutter engine and
        // channel handlers exist before any call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sends one call and then idles the main looper so posted answers are already in the reply;
     * tests that must act while a call is pending use callMethod directly.
     */
    private MethodReply call(String method, Object args) {
        MethodReply r = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callMethod("de.mirolio.splus/geraete", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /**
     * Builds a HashMap from alternating key and value arguments; an odd count makes kv[i + 1]
     * throw, and a repeated key keeps the later value.
     */
    private static Map<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Returns a mutable ArrayList so a test can append entries, as the geofence test does.
     */
    private static List<Object> list(Object... items) {
        ArrayList<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    /**
     * Only the end time and radius vary; a null radius leaves the handler to pick its default.
     */
    private static Map<String, Object> place(long bis, Object radius) {
        return map("", bis, "breite", 52.5, "laenge", 13.4, "radius", radius, "adresse", "Hof");
    }

    @Test
    public void standStoresAndRefreshesThenLeerenClears() throws Exception {
        // Fine and background location are both granted so the arrival place is registered and
        // saved.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // seit is a minute in the past and bis an hour ahead, so the one arrival place is still
        // current.
        long seit = System.currentTimeMillis() - 60_000L;
        long bis = System.currentTimeMillis() + 3_600_000L;
        // The payload mixes scalars, nested maps and lists of maps, and the assertions below read
        // each back from the stored JSON.
        MethodReply r = call("stand", map("laufend", true, "seit_ms", seit, "", "Notiz",
                "naechste", list(map("beginn_ms", bis - 1000L, "ende_ms", bis, "adresse", "Hof")),
                "monat_minuten", 754, "monat_ab", "2024-05", "texte", map("stempeln", "Los"),
                "team", map("zaehler", map("laeuft", 1), "personen", list(map("k", "AB"))),
                "ankunft_an", true, "ankunft", list(place(bis, null))));
        assertEquals(Boolean.TRUE, r.result);

        // The stand is kept as a JSON string under "stand" in the splus_geraete preferences.
        JSONObject stand = new JSONObject(app.getSharedPreferences("splus_geraete", 0).getString("stand", null));
        assertTrue(stand.getBoolean("laufend"));
        assertEquals(seit, stand.getLong("seit_ms"));
        assertEquals("Notiz", stand.getString(""));
        assertEquals("Hof", stand.getJSONArray("naechste").getJSONObject(0).getString("adresse"));
        assertEquals(1, stand.getJSONObject("team").getJSONObject("zaehler").getInt("laeuft"));
        assertEquals("AB", stand.getJSONObject("team").getJSONArray("personen").getJSONObject(0).getString("k"));
        assertEquals("Los", stand.getJSONObject("texte").getString("stempeln"));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(23057));
        assertTrue(tileRefreshed());
        // One current place without a radius gives exactly one fence and one saved entry.
        assertEquals(1, GeofencingClient.registered().size());
        assertEquals(1, new JSONArray(app.getSharedPreferences("splus_ankunft", 0).getString("orte", null)).length());

        // leeren undoes each effect: it removes the stand, cancels the notification, refreshes the
        // tile again, drops the fences, and stores "[]" instead of removing the saved places.
        assertEquals(Boolean.TRUE, call("leeren", null).result);
        assertNull(app.getSharedPreferences("splus_geraete", 0).getString("stand", null));
        assertNull(shadowOf(nm).getNotification(23057));
        assertTrue(tileRefreshed());
        assertTrue(GeofencingClient.registered().isEmpty());
        assertEquals("[]", app.getSharedPreferences("splus_ankunft", 0).getString("orte", null));
    }

    /**
     * Clearing matters because the list is static and would otherwise carry requests into the next
     * check or test.
     */
    private boolean tileRefreshed() {
        boolean asked = RecordingStatusBar.tiles.contains(new ComponentName(app, StempelKachel.class));
        RecordingStatusBar.tiles.clear();
        return asked;
    }

    /** Android's status bar: records which tiles were asked to update. */
    @Implements(StatusBarManager.class)
    public static class RecordingStatusBar extends ShadowStatusBarManager {
        /**
         * Static because Robolectric creates the shadow instance itself; the list grows until
         * tileRefreshed clears it.
         */
        static final List<ComponentName> tiles = new ArrayList<>();

        @Implementation
        protected void requestTileServiceListeningState(ComponentName tile) {
            tiles.add(tile);
        }
    }

    @Test
    public void standWithoutMapAnswersFalse() {
        // A non-map argument is answered with false, and nothing is stored.
        assertEquals(Boolean.FALSE, call("stand", "kein map").result);
        assertNull(app.getSharedPreferences("splus_geraete", 0).getString("stand", null));
    }

    @Test
    public void geofencesKeepRadiusBoundsLimitAndPermission() {
        long now = System.currentTimeMillis();
        // The first place expired a second ago, the second asks for 50 m and the third for 900 m;
        // 95 more without a radius follow, 98 in all.
        List<Object> orte = list(place(now - 1000L, null), place(now + 100_001L, 50), place(now + 100_002L, 900));
        for (int i = 0; i < 95; i++) orte.add(place(now + 200_000L + i, null));
        call("stand", map("ankunft_an", true, "ankunft", orte));
        assertTrue(GeofencingClient.registered().isEmpty()); // no fine location
        // The saved list is set to "[]" too, not left unchanged.
        assertEquals("[]", app.getSharedPreferences("splus_ankunft", 0).getString("orte", null));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        call("stand", map("ankunft_an", true, "ankunft", orte));
        List<Geofence> fences = GeofencingClient.registered();
        // Of 98 places the expired one is dropped, leaving 97, and only the first 90 of those are
        // registered.
        assertEquals(90, fences.size());
        // A fence id is its place's end time as a decimal string, so fence 0 is the 50 m place.
        assertEquals(Long.toString(now + 100_001L), fences.get(0).id);
        // Radii are clamped to 100 to 500 m with 150 m when absent: 50 becomes 100, 900 becomes
        // 500, and null becomes 150.
        assertEquals(100f, fences.get(0).radius, 0f);
        assertEquals(500f, fences.get(1).radius, 0f);
        assertEquals(150f, fences.get(2).radius, 0f);

        // With ankunft_an false all fences are removed, even though the same places are sent.
        call("stand", map("ankunft_an", false, "ankunft", orte));
        assertTrue(GeofencingClient.registered().isEmpty());
    }

    @Test
    public void locationStatusAndPermissionRequests() {
        // Without any location permission the status is "nein".
        assertEquals("nein", call("standortStatus", null).result);
        // Sent without idling so the permission can be granted while the request is pending; the
        // idle below then delivers the answer.
        MethodReply r = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callMethod("de.mirolio.splus/geraete", "standortErlaubnis", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION); // the user allows "approximate"
        shadowOf(Looper.getMainLooper()).idle();
        // Coarse location alone maps to "beim_nutzen".
        assertEquals("beim_nutzen", r.result);
    }

    @Test
    public void arrivalPermissionAnswersStatus() {
        MethodReply a = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callMethod("de.mirolio.splus/geraete", "ankunftErlaubnis", null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
        // Fine plus background location maps to "immer", and both status methods then report the
        // same value.
        assertEquals("immer", a.result);
        assertEquals("immer", call("ankunftStatus", null).result);
        assertEquals("immer", call("standortStatus", null).result);
    }

    @Test
    public void locationOnceGivesFreshLastKnownOrNullWithoutAsking() {
        // With fragen false and no permission, the call is answered at once with null and no
        // request is made.
        MethodReply none = call("standortEinmal", map("fragen", false));
        assertTrue(none.done);
        assertNull(none.result);

        // only the approximate location allowed: the request asks for both, so it is answered
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(52.5);
        loc.setLongitude(13.4);
        loc.setAccuracy(12f);
        loc.setTime(System.currentTimeMillis());
        // The age is measured on elapsed realtime, so this fix is about 0 ms old, well under the
        // 60000 ms max_alter_ms.
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Map<?, ?> m = (Map<?, ?>) call("standortEinmal", map("max_alter_ms", 60_000, "zeitlimit_ms", 5_000)).result;
        assertEquals(52.5, (Double) m.get("breite"), 0);
        assertEquals(13.4, (Double) m.get("laenge"), 0);
        // Accuracy is compared with a tolerance because it starts as the float 12f.
        assertEquals(12.0, (Double) m.get("genauigkeit"), 0.001);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // too old, and no current location comes: null once the time limit has passed
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - 600_000_000_000L);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        MethodReply late = call("standortEinmal", map("max_alter_ms", 60_000, "zeitlimit_ms", 5_000));
        // The reply stays open during the 5 s zeitlimit_ms; idling 6 s passes that limit, and the
        // answer is null.
        assertFalse(late.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(late.done);
        assertNull(late.result);
    }

    @Test
    public void nfcWriteErrorsReadTimeoutAndCancel() {
        // NFC is both present as a system feature and enabled, so nfcVerfuegbar answers true.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        assertEquals(Boolean.TRUE, call("nfcVerfuegbar", null).result);
        // A plain http URL is refused at once with the error code fehler.
        assertEquals("fehler", call("nfcSchreiben", map("url", "http://x.example")).errorCode);

        MethodReply w = call("nfcSchreiben", map("url", "https://x.example/a", "sperren", true));
        // A valid https write stays pending until a tag is dispatched.
        assertFalse(w.done);
        shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
        shadowOf(Looper.getMainLooper()).idle();
        // The mock tag is answered with nicht_ndef.
        assertEquals("nicht_ndef", w.errorCode);

        MethodReply read = call("nfcLesen", null);
        // A read with no tag is answered with null within 61 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(read.done);
        assertNull(read.result);

        MethodReply read2 = call("nfcLesen", null);
        // nfcAbbrechen answers true, ends the pending read, and leaves reader mode off.
        assertEquals(Boolean.TRUE, call("nfcAbbrechen", null).result);
        assertTrue(read2.done);
        assertFalse(shadowOf(adapter).isInReaderMode());
    }
}
