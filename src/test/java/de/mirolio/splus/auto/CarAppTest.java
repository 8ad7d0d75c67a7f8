/*
 * Robolectric tests that play the car host against the car app, covering the host check, session,
 * first screen and the templates built from the app's saved JSON state. Each test builds site and
 * state JSON, saves it through AutoSettings and then calls the service, session and screen hooks
 * in the host's order via start. Assertions read the returned templates and the CarContext's
 * counters, started intents and screen stack. Refreshes and location updates are posted to the
 * main looper, so tests idle it before counting invalidations or reading distances.
 */
package de.mirolio.splus.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnContentRefreshDelegateImpl;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.Row;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AutoSettings;
import unnamed.ContentLimits;
import unnamed.EmergencySitesScreen;
import unnamed.HostValidator;
import unnamed.MissionDetailsScreen;
import unnamed.Session;

/** The car app as the car host runs it: service, host check, session, screens and templates. */
@RunWith(RobolectricTestRunner.class)
public class CarAppTest {
    /**
     * One clock reading per test instance, shared by the site times and erstellt_ms, so the
     * "today", open-or-past and freshness checks all compare against the same instant.
     */
    private final long now = System.currentTimeMillis();
    private SPlusCarAppService service;
    private CarContext carContext;

    /**
     * Each site always ends one hour after its start, shows "08:00" and has fixed coordinates; the
     * navi string is what makes it a geo site or not.
     */
    private static JSONObject site(String kurz, String adresse, long start, String navi) throws Exception {
        return new JSONObject().put("kurz", kurz).put("adresse", adresse).put("start_ms", start)
                .put("ende_ms", start + 3600000L).put("zeit", "08:00").put("navi", navi).put("lat", 52.5).put("lng", 13.4);
    }

    /**
     * A logged-in, freshly created German state; telefon_leitung is what the call action dials, as
     * "tel:0301234".
     */
    private JSONObject state(JSONArray orte) throws Exception {
        return new JSONObject().put("angemeldet", true).put("erstellt_ms", now).put("sprache", "de")
                .put("telefon_leitung", "0301234").put("orte", orte);
    }

    /** The host: starts the service, opens a session at the given API level and asks for the first screen. */
    private EmergencySitesScreen start(JSONObject state, int apiLevel) {
        service = Robolectric.setupService(SPlusCarAppService.class);
        // Saved before the session and screen exist so the first screen sees it; with null nothing
        // is saved and the screen shows the logged-out message.
        if (state != null) AutoSettings.INSTANCE.save(service, state.toString());
        Session session = service.onCreateSession();
        carContext = new CarContext(service, apiLevel);
        // The session needs its context before onCreateScreen, which builds the screen on it.
        session.carContext = carContext;
        return (EmergencySitesScreen) session.onCreateScreen(new Intent());
    }

    @Test
    public void hostCheckAndFirstScreen() {
        service = Robolectric.setupService(SPlusCarAppService.class);
        ApplicationInfo info = service.getApplicationInfo();
        // A debuggable app accepts any host name, even one with no installed package.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(service.createHostValidator().isValidHost("any.car.host"));

        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Built once and reused after the package is reinstalled below, so the signature must be
        // looked up when isValidHost runs, not when the validator is created.
        HostValidator validator = service.createHostValidator();
        PackageInfo host = new PackageInfo();
        host.packageName = "com.example.host";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        host.signatures = new Signature[]{new Signature(new byte[]{9})};
        shadowOf(service.getPackageManager()).installPackage(host);
        // Listed package, but its certificate is not the listed one; an unlisted package.
        assertFalse(validator.isValidHost("com.example.host"));
        assertFalse(validator.isValidHost("any.car.host"));
        // The listed certificate (SHA-256 of 01 02 03, written in capitals with spaces in the resource).
        host.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(service.getPackageManager()).installPackage(host);
        assertTrue(validator.isValidHost("com.example.host"));

        Session session = service.onCreateSession();
        // API level 6, as in most tests here; the older-host test uses 4.
        session.carContext = new CarContext(service, 6);
        assertTrue(session.onCreateScreen(new Intent()) instanceof EmergencySitesScreen);
    }

    @Test
    public void sitesScreenListsOpenGeoSites() throws Exception {
        // Three days ahead, so the row shows a weekday and date instead of "Heute".
        long later = now + 3 * 86400000L;
        // Wache Nord started 30 min ago and ends in 30, so it is open; Ring 2 is later; Vorbei
        // ended an hour ago and Ohne Geo has no geo: link, so both are dropped, leaving 2 rows in
        // list order. Ring 2's empty kurz makes its address the title.
        JSONArray orte = new JSONArray()
                .put(site("Wache Nord", "Hauptstr. 1", now - 1800000L, "geo:52.5,13.4"))
                .put(site("", "Ring 2", later, "geo:52.6,13.5"))
                .put(site("Vorbei", "x", now - 7200000L, "geo:1,2"))
                .put(site("Ohne Geo", "y", now, "https://maps.example/x"));
        EmergencySitesScreen screen = start(state(orte), 6);
        PlaceListMapTemplate t = (PlaceListMapTemplate) screen.onGetTemplate();

        assertEquals("Einsatzorte", t.getTitle().toString());
        assertEquals(2, t.getItemList().getItems().size());
        Row first = (Row) t.getItemList().getItems().get(0);
        Row second = (Row) t.getItemList().getItems().get(1);
        assertEquals("Wache Nord", first.getTitle().toString());
        assertEquals("Heute 08:00", first.getTexts().get(0).toString());
        assertEquals("Ring 2", second.getTitle().toString());
        // Built with the same pattern and German locale so the expectation holds on any run date.
        String day = new SimpleDateFormat("EE dd.MM.", Locale.forLanguageTag("de")).format(new Date(later));
        assertEquals(day + " 08:00", second.getTexts().get(0).toString());
        // Map markers number the rows from 1, in row order.
        assertEquals("1", first.getMetadata().getPlace().getMarker().getLabel().toString());
        assertEquals("2", second.getMetadata().getPlace().getMarker().getLabel().toString());
        // Fresh data: no action strip. API 5+: the host asks for a refresh and the screen reloads.
        assertNull(t.getActionStrip());
        // The refresh request is handled on the main looper, so the count only rises by one after
        // idling it.
        int before = carContext.invalidations;
        ((OnContentRefreshDelegateImpl) t.getOnContentRefreshDelegate()).sendContentRefreshRequested();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, carContext.invalidations);
    }

    @Test
    public void withLocationAllowedRowsShowTheDistance() throws Exception {
        EmergencySitesScreen screen = start(state(new JSONArray().put(site("Wache", "", now, "geo:52.5,13.4"))), 6);
        // Permission and an enabled provider are set before resume, so the screen can start
        // location updates when its lifecycle resumes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager manager = service.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        screen.lifecycle.resume();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.51);
        here.setLongitude(13.4);
        here.setTime(now);
        // Same longitude, 0.01° further north: about 1.11 km from the site at 52.5, 13.4.
        shadowOf(manager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();

        PlaceListMapTemplate t = (PlaceListMapTemplate) screen.onGetTemplate();
        assertTrue(t.isCurrentLocationEnabled());
        CharSequence text = ((Row) t.getItemList().getItems().get(0)).getTexts().get(0).toCharSequence();
        // The leading characters stand for the DistanceSpan at index 0 to 1, followed by " · " and
        // the time.
        assertEquals("  · Heute 08:00", text.toString());
        DistanceSpan span = ((Spanned) text).getSpans(0, 1, DistanceSpan.class)[0];
        // Display unit code 2, with 1.11 as the shown value, within 0.01.
        assertEquals(2, span.getDistance().getDisplayUnit());
        assertEquals(1.11, span.getDistance().getDisplayDistance(), 0.01);
    }

    @Test
    public void rowOpensDetailsWithNavigationAndCall() throws Exception {
        // abholung becomes the third pane row, after time and address.
        JSONObject ort = site("Wache Nord", "Hauptstr. 1", now, "geo:52.5,13.4").put("abholung", "Tor 3");
        EmergencySitesScreen screen = start(state(new JSONArray().put(ort)), 6);
        Row row = (Row) ((PlaceListMapTemplate) screen.onGetTemplate()).getItemList().getItems().get(0);
        // The click pushes the details screen onto the context's stack, read back with getTop.
        row.getOnClickDelegate().sendClick();

        MissionDetailsScreen details = (MissionDetailsScreen) carContext.getTop();
        PaneTemplate pane = (PaneTemplate) details.onGetTemplate();
        assertEquals("Wache Nord", pane.getTitle().toString());
        assertEquals(3, pane.getPane().getRows().size());
        assertEquals("Zeit", pane.getPane().getRows().get(0).getTitle().toString());
        assertEquals("08:00", pane.getPane().getRows().get(0).getTexts().get(0).toString());
        assertEquals("Hauptstr. 1", pane.getPane().getRows().get(1).getTexts().get(0).toString());
        assertEquals("Tor 3", pane.getPane().getRows().get(2).getTexts().get(0).toString());
        Action navigate = pane.getPane().getActions().get(0);
        Action call = pane.getPane().getActions().get(1);
        assertEquals("Navigieren", navigate.getTitle().toString());
        assertEquals("Anrufen", call.getTitle().toString());

        // Clicks record their intents in order: index 0 is navigation, index 1 the dialer.
        navigate.getOnClickDelegate().sendClick();
        call.getOnClickDelegate().sendClick();
        assertEquals("androidx.car.app.action.NAVIGATE", carContext.startedIntents.get(0).getAction());
        assertEquals("geo:52.5,13.4", carContext.startedIntents.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, carContext.startedIntents.get(1).getAction());
        assertEquals("tel:0301234", carContext.startedIntents.get(1).getDataString());
    }

    @Test
    public void hostLimitIsKeptWithinOneToTwenty() throws Exception {
        JSONArray orte = new JSONArray();
        // 25 open sites, more than either limit.
        for (int i = 0; i < 25; i++) orte.put(site("Ort " + i, "", now, "geo:1,2"));
        EmergencySitesScreen screen = start(state(orte), 6);
        // No content limits from the host: 6.
        assertEquals(6, ((PlaceListMapTemplate) screen.onGetTemplate()).getItemList().getItems().size());
        // A host limit of 100 is cut to 20; with no ContentLimits service the screen uses 6.
        carContext.services.put(ContentLimits.class, new ContentLimits(100));
        assertEquals(20, ((PlaceListMapTemplate) screen.onGetTemplate()).getItemList().getItems().size());
    }

    @Test
    public void offlineWithoutAppointmentsAndTextsFromState() throws Exception {
        // offline with "termine" in ohne_stand gives "Keine Verbindung" in title and empty
        // message; texte.einsatzorte replaces the default title "Einsatzorte".
        JSONObject state = state(new JSONArray()).put("offline", true).put("ohne_stand", new JSONArray().put("termine"))
                .put("texte", new JSONObject().put("einsatzorte", "Orte"));
        PlaceListMapTemplate t = (PlaceListMapTemplate) start(state, 6).onGetTemplate();
        assertEquals("Orte · Keine Verbindung", t.getTitle().toString());
        assertEquals("Keine Verbindung", t.getItemList().getNoItemsMessage().toString());

        // With ohne_stand empty and a stand_zeit, the title shows "Offline · Stand" and the time;
        // a new screen on the same context reads the newly saved state.
        state.put("ohne_stand", new JSONArray()).put("stand_zeit", "07:15");
        AutoSettings.INSTANCE.save(service, state.toString());
        t = (PlaceListMapTemplate) new EmergencySitesScreen(carContext).onGetTemplate();
        assertEquals("Orte · Offline · Stand 07:15", t.getTitle().toString());
        assertEquals("Keine Einsatzorte", t.getItemList().getNoItemsMessage().toString());
    }

    @Test
    public void olderHostGetsReloadActionAndOldDataAWarning() throws Exception {
        // Created two days ago, old enough to get the "!" warning action.
        JSONObject state = state(new JSONArray()).put("erstellt_ms", now - 2 * 86400000L);
        // API level 4: no content refresh delegate, so a "Neu laden" action takes its place.
        EmergencySitesScreen screen = start(state, 4);
        PlaceListMapTemplate t = (PlaceListMapTemplate) screen.onGetTemplate();
        assertNull(t.getOnContentRefreshDelegate());
        assertEquals(2, t.getActionStrip().getActions().size());
        assertEquals("Neu laden", t.getActionStrip().getActions().get(0).getTitle().toString());
        assertEquals("!", t.getActionStrip().getActions().get(1).getTitle().toString());

        int before = carContext.invalidations;
        // Like the host's refresh, the reload click invalidates once after the main looper runs.
        t.getActionStrip().getActions().get(0).getOnClickDelegate().sendClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, carContext.invalidations);
    }

    @Test
    public void loggedOutShowsLoginMessage() {
        // Nothing saved, so the screen returns a MessageTemplate asking to log in.
        MessageTemplate t = (MessageTemplate) start(null, 6).onGetTemplate();
        assertEquals("Bitte in S+ anmelden", t.getMessage().toString());
    }
}
