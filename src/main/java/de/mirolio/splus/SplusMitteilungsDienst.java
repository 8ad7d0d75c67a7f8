/*
 * Receives Firebase Cloud Messaging messages, lets the Flutter plugin process each one first, then
 * acts on two kinds of data messages. A message whose "typ" is "stempel_status" posts a status
 * notification and refreshes the widgets and the tile. A message whose "darstellung" is "reich"
 * gets its own notification, but only while the app process is not in the foreground. Two static
 * maps list the action ids for each notification category and the German label for each id.
 */
package de.mirolio.splus;

import android.app.ActivityManager;

import com.google.firebase.messaging.RemoteMessage;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingService;

import java.util.List;
import java.util.Map;

import unnamed.ArrayUtils;
import unnamed.MapFactory;
import unnamed.MessageDataParser;
import unnamed.NotificationHelper;
import unnamed.NotificationPoster;
import unnamed.ObjectUtils;
import unnamed.Pair;
import unnamed.StempelWidgetHelper;
import unnamed.TileRefresher;

public final class SplusMitteilungsDienst extends FlutterFirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage mitteilung) {
        // Called first, so the Flutter plugin still sees every message, including the ones handled
        // here.
        super.onMessageReceived(mitteilung);

        Map<String, String> data = mitteilung.getData();

        if (ObjectUtils.areEqual(data.get("typ"), "stempel_status")) {
            // All three steps share one try block, so an exception while posting also skips the
            // widget and tile refresh.
            try {
                NotificationPoster.post(this, MessageDataParser.parse(this, data));
                StempelWidgetHelper.updateAllWidgets(this);
                TileRefresher.refresh(this);
            } catch (Exception ignored) {
            }
            return;
        }

        String darstellung = data.get("darstellung");
        if (ObjectUtils.areEqual(darstellung, "reich")) {
            Object sys = getSystemService(ACTIVITY_SERVICE);
            ActivityManager am = sys instanceof ActivityManager ? (ActivityManager) sys : null;
            // Only a running process that has this pid and IMPORTANCE_FOREGROUND counts as
            // foreground. A null ActivityManager or a null process list counts as background, so
            // the notification is shown.
            boolean vorne = false;
            if (am != null) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
                if (procs != null) {
                    for (ActivityManager.RunningAppProcessInfo p : procs) {
                        if (p.pid == myPid && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            vorne = true;
                            break;
                        }
                    }
                }
            }
            if (vorne) return; // App im Vordergrund: keine eigene Mitteilung
            try {
                NotificationHelper.showNotification(this, data);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Action ids for each notification category; every category includes "oeffnen", for example
     * splus_chat gives antworten and oeffnen.
     */
    public static final Map<String, List<String>> categoryActions = MapFactory.mapOf(
        new Pair<>("splus_entscheiden", ArrayUtils.listOf("freigeben", "ablehnen", "oeffnen")),
        new Pair<>("splus_termin",      ArrayUtils.listOf("route", "oeffnen")),
        new Pair<>("splus_chat",        ArrayUtils.listOf("antworten", "oeffnen")),
        new Pair<>("splus_notiz",       ArrayUtils.listOf("erledigt", "oeffnen")),
        new Pair<>("splus_stempel",     ArrayUtils.singleList("oeffnen")),
        new Pair<>("splus_oeffnen",     ArrayUtils.singleList("oeffnen"))
    );

    /**
     * Labels keyed by the action ids above, plus "eingabe", "mitteilungen" and "ich", which are
     * not actions.
     */
    public static final Map<String, String> localizedLabels = MapFactory.mapOf(
        new Pair<>("freigeben",   "Freigeben"),
        new Pair<>("ablehnen",    "Ablehnen"),
        new Pair<>("oeffnen",     "Öffnen"),
        new Pair<>("route",       "Route"),
        new Pair<>("antworten",   "Antworten"),
        new Pair<>("erledigt",    "Erledigt"),
        new Pair<>("eingabe",     "Antwort …"),
        new Pair<>("mitteilungen", "Mitteilungen"),
        new Pair<>("ich",         "Ich")
    );
}
