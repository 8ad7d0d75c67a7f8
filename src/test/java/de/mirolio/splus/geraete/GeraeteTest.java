/*
 * Robolectric tests for the home-screen widget, the quick settings tile and the arrival reminders,
 * all driven by one JSON "stand" saved under "splus_geraete". Each test writes that state through
 * stand, triggers the component (WidgetWecker, tile listening and click, geofence entry or the
 * arrival receiver) and reads the rendered views, tile fields, scheduled alarm or posted
 * notification. Work posted to the main looper is run by idling it before notifications are
 * checked. CollapsingTileShadow captures the PendingIntent a tile click starts, and setUp clears
 * it before each test.
 */
package de.mirolio.splus.geraete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.view.View;
import android.widget.TextView;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowTileService;

import unnamed.GeofenceHelper;
import unnamed.GeofencingClient;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeraeteTest.CollapsingTileShadow.class)
public class GeraeteTest {
    /** Android's tile host: records what the tile starts when it closes the panel (API 34+). */
    @Implements(TileService.class)
    public static class CollapsingTileShadow extends ShadowTileService {
        /**
         * Static so the test can read it after onClick; setUp clears it so an intent from an
         * earlier test cannot satisfy a later check.
         */
        public static PendingIntent started;

        @Implementation
        protected void startActivityAndCollapse(PendingIntent intent) {
            started = intent;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CollapsingTileShadow.started = null;
    }

    private void stand(JSONObject json) {
        // apply updates the in-memory preferences at once, so the next read in the same process
        // sees the new stand.
        app.getSharedPreferences("splus_geraete", 0).edit().putString("stand", json.toString()).apply();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsLoginHintThenStandAfterWecker() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // No stand saved yet, so the widget shows "S+" and the login hint.
        int id = widgets.createWidget(StempelWidget.class, R.layout.stempel_widget);
        View v = widgets.getViewFor(id);
        assertEquals("S+", text(v, R.id.status));
        assertEquals(app.getString(R.string.kein_login), text(v, R.id.button));

        long now = System.currentTimeMillis();
        // Today at 08:00, which renders as "Heute 08:00".
        Calendar acht = Calendar.getInstance();
        acht.set(Calendar.HOUR_OF_DAY, 8);
        acht.set(Calendar.MINUTE, 0);
        long ende = now + 3_600_000L;
        JSONObject team = new JSONObject("{\"zaehler\":{\"laeuft\":2,\"fehlt\":1},"
                + "\"personen\":[{\"g\":\"A\",\"s\":\"laeuft\",\"k\":\"AB\"},{\"g\":\"B\",\"s\":\"fertig\",\"k\":\"CD\"}],"
                + "\"eintraege\":[{\"uhr\":\"08:00\",\"ort\":\"Hof\",\"namen\":[{\"n\":\"Ana\",\"s\":\"laeuft\"}]}]}");
        // monat_minuten 754 is 12 h 34 min, shown as "12:34 h".
        stand(new JSONObject().put("laufend", false).put("monat_minuten", 754).put("team", team)
                .put("naechste", new JSONArray().put(new JSONObject().put("beginn_ms", acht.getTimeInMillis())
                        .put("ende_ms", ende).put("adresse", "Hauptstr. 1"))));
        // One WidgetWecker run redraws the widget and schedules the next refresh alarm.
        new WidgetWecker().onReceive(app, new Intent());

        v = widgets.getViewFor(id);
        assertEquals("Nicht eingestempelt", text(v, R.id.status));
        assertEquals("Einstempeln", text(v, R.id.button));
        assertEquals("Heute 08:00 · Hauptstr. 1", text(v, R.id.einsatz));
        assertEquals("Diesen Monat: 12:34 h", text(v, R.id.stunden));
        // The team view has a counter line, then each person's k with a status mark, joined by " |
        // ", then each entry as time, place and names with marks.
        assertEquals("Team heute:  \uD83D\uDFE2 2   \u26A0\uFE0F 1\n\u25CFAB | \u2713CD\n08:00 Hof · Ana \uD83D\uDFE2", text(v, R.id.team));
        // The running-duration view is hidden while not clocked in.
        assertEquals(View.GONE, v.findViewById(R.id.dauer).getVisibility());
        // next refresh: 30 s after the assignment ends, to WidgetWecker
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(ende + 30_000L, alarm.getTriggerAtMs());
        assertEquals(WidgetWecker.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // clocked in: the refresh 30 minutes ahead comes before the assignment's end
        now = System.currentTimeMillis();
        // The stored stand is read back so team and naechste stay and only the clock state
        // changes; now is re-read because time has passed since the first run.
        stand(new JSONObject(app.getSharedPreferences("splus_geraete", 0).getString("stand", null)).put("laufend", true).put("seit_ms", now));
        new WidgetWecker().onReceive(app, new Intent());
        alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // now + 30 min + 30 s comes before ende + 30 s (now + 1 h + 30 s), so the earlier alarm
        // wins; 1 s tolerance covers the clock moving.
        assertEquals(now + 30 * 60_000L + 30_000L, alarm.getTriggerAtMs(), 1000);
    }

    @Test
    public void widgetClockedInShowsSinceNoteAndAusstempeln() throws Exception {
        // Clocked in 90 minutes ago.
        long seit = System.currentTimeMillis() - 90 * 60_000L;
        stand(new JSONObject().put("laufend", true).put("seit_ms", seit).put("", "Baustelle Nord")
                .put("texte", new JSONObject().put("ausstempeln", "Gehen")));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View v = widgets.getViewFor(widgets.createWidget(StempelWidget.class, R.layout.stempel_widget));
        // Formatted the same way, with Locale.GERMANY, so the expected start time matches on any
        // run.
        String zeit = new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(seit));
        assertEquals("Eingestempelt seit " + zeit, text(v, R.id.status));
        assertEquals(View.VISIBLE, v.findViewById(R.id.dauer).getVisibility());
        assertEquals("Baustelle Nord", text(v, R.id.notiz));
        // texte.ausstempeln replaces the default "Ausstempeln" label.
        assertEquals("Gehen", text(v, R.id.button));
        // No naechste gives "Kein Einsatz geplant", and with no team the team view is hidden.
        assertEquals("Kein Einsatz geplant", text(v, R.id.einsatz));
        assertEquals(View.GONE, v.findViewById(R.id.team).getVisibility());
    }

    @Test
    public void tileShowsStateAndClickOpensStamping() throws Exception {
        StempelKachel kachel = Robolectric.setupService(StempelKachel.class);
        // No stand: the tile is unavailable and keeps the default label.
        kachel.onStartListening();
        assertEquals(Tile.STATE_UNAVAILABLE, kachel.getQsTile().getState());
        assertEquals(app.getString(R.string.stempeln), kachel.getQsTile().getLabel().toString());

        long seit = System.currentTimeMillis() - 60_000L;
        stand(new JSONObject().put("laufend", true).put("seit_ms", seit));
        // Clocked in: active, with the start time as subtitle.
        kachel.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, kachel.getQsTile().getState());
        assertEquals(new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(seit)), kachel.getQsTile().getSubtitle().toString());

        // Not clocked in: inactive, and texte.stempeln replaces the label.
        stand(new JSONObject().put("laufend", false).put("texte", new JSONObject().put("stempeln", "Zeit")));
        kachel.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, kachel.getQsTile().getState());
        assertEquals("Zeit", kachel.getQsTile().getLabel().toString());

        ((ShadowTileService) org.robolectric.shadow.api.Shadow.extract(kachel)).setLocked(true);
        kachel.onClick();
        Intent opened = shadowOf(CollapsingTileShadow.started).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("stempeln", opened.getStringExtra("splus_aktion"));
    }

    private String registerPlace(long bis) throws Exception {
        // Both location permissions are held before the place is registered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        HashMap<String, Object> ort = new HashMap<>();
        ort.put("", bis); // the hidden key: GeofenceHelper reads id and times from it and stores the place under it
        ort.put("breite", 52.5);
        ort.put("laenge", 13.4);
        ort.put("adresse", "Hauptstr. 1");
        ArrayList<Object> orte = new ArrayList<>();
        orte.add(ort);
        GeofenceHelper.registerLocations(app, true, orte);
        // The place's id is the string form of bis, the value stored under the hidden key.
        return Long.toString(bis);
    }

    @Test
    public void arrivalRemindsOncePerPlaceAndDay() throws Exception {
        long now = System.currentTimeMillis();
        stand(new JSONObject().put("laufend", false));
        // The place stays valid for the next hour.
        String id = registerPlace(now + 3_600_000L);
        NotificationManager nm = app.getSystemService(NotificationManager.class);

        // enter returns true, and the notification is posted once the main looper has run.
        assertTrue(GeofencingClient.enter(app, id, new Location("gps")));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(nm).getNotification(23064);
        assertEquals("splus_ankunft", n.getChannelId());
        assertEquals("Ankunfts-Erinnerung", nm.getNotificationChannel("splus_ankunft").getName());
        assertEquals("Du bist am Einsatzort", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Einstempeln? · Hauptstr. 1", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Einstempeln", n.actions[0].title.toString());
        assertEquals("stempeln", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("splus_aktion"));

        // Even after the first notice is dismissed, a second entry on the same day posts nothing.
        nm.cancelAll();
        GeofencingClient.enter(app, id, new Location("gps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(23064));
    }

    @Test
    public void arrivalWhileClockedInOrWithErrorRemindsNothing() throws Exception {
        long now = System.currentTimeMillis();
        // Entering while clocked in must remind nothing.
        stand(new JSONObject().put("laufend", true).put("seit_ms", now));
        String id = registerPlace(now + 3_600_000L);
        GeofencingClient.enter(app, id, new Location("gps"));
        shadowOf(Looper.getMainLooper()).idle();
        stand(new JSONObject().put("laufend", false));
        // An intent carrying a geofencing error code reminds nothing, even when not clocked in;
        // the count of 0 covers both cases.
        new AnkunftEmpfaenger().onReceive(app, new Intent().putExtra("gms_error_code", 1000));
        assertEquals(0, app.getSystemService(NotificationManager.class).getActiveNotifications().length);
    }
}
