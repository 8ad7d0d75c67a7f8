/*
 * Rebuilds the app's geofences from a list of place maps. registerLocations first asks the
 * geofencing client to remove the geofences tied to the broadcast PendingIntent. It then filters
 * the places, stores the surviving ones as a JSON array in the "splus_ankunft" preferences, and
 * submits an add request for them. The remove and the add both take their intent from
 * createGeofencePendingIntent with the same request code, so they refer to the same intent.
 * Exceptions from either client call are swallowed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import de.mirolio.splus.geraete.AnkunftEmpfaenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helfer zum Registrieren von Geofences, deren Auslösung {@link AnkunftEmpfaenger} empfängt.
 */
public abstract class GeofenceHelper {

    /**
     * Das Broadcast-PendingIntent an {@link AnkunftEmpfaenger}, ab Android 12 veränderbar.
     * @param context Anwendungskontext.
     * @return das {@code PendingIntent}
     */
    public static PendingIntent createGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, AnkunftEmpfaenger.class);
        // With a fixed request code, each call matches the PendingIntent created earlier, and
        // FLAG_UPDATE_CURRENT keeps that intent while replacing its extras.
        int requestCode = 23062;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 and above require a mutability flag to be set explicitly on a PendingIntent.
            flags = flags | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);

        Objects.requireNonNull(pendingIntent);
        return pendingIntent;
    }

    /**
     * Entfernt die bisherigen Geofences, speichert die noch gültigen Orte und registriert
     * höchstens 90 davon neu.
     * @param context Anwendungskontext.
     * @param ortsfreigabe ob Orte überhaupt registriert werden sollen.
     * @param orte Liste der Orte als Maps.
     */
    public static void registerLocations(Context context, boolean ortsfreigabe, List orte) throws JSONException {
        int apiLevel = LocationApiLevel.VALUE;
        ApiSpec api = GeofencingClient.API;
        ClientSettings settings = ClientSettings.DEFAULT;
        ClientOptions options = ClientOptionDefaults.NONE;
        // The client is built once and used both for the removal and for the later add request.
        ApiClient client = new GeofencingClient(context, null, api, options, settings, 8);
        // Removal runs first, so old geofences are asked to be cleared even when the list is empty
        // or location access is off. An exception here is ignored and processing continues.
        try {
            PendingIntent removeIntent = GeofenceHelper.createGeofencePendingIntent(context);
            TaskCallBuilder removeCall = TaskCalls.builder();
            removeCall.remoteCall = new PendingIntentRemoteCall(0, removeIntent);
            removeCall.methodKey = 2425;
            client.doWrite(removeCall.build());
        } catch (Exception e) {
        }
        // One timestamp is taken for the whole pass, so every place is judged against the same
        // now.
        long now = System.currentTimeMillis();
        JSONArray ordArray = new JSONArray();
        ArrayList geofences = new ArrayList();

        // Places get through only if fine location is granted. The nested conditional yields
        // "nein" when it is denied, and otherwise "beim_nutzen" or "immer" depending on API 29+
        // background access; only "nein" is rejected. Example: fine location granted, API 30 and
        // background denied gives "beim_nutzen", which still passes. A null list also skips the
        // loop, leaving both collections empty.
        if (ortsfreigabe
                && ! (PermissionHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        ? Build.VERSION.SDK_INT >= 29
                                && PermissionHelper.checkSelfPermission(context,
                                        "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED
                                ? "beim_nutzen" : "immer"
                        : "nein").equals("nein")
                && orte != null) {
            // Elements that are not Maps are skipped silently. So are entries lacking an id, a
            // numeric breite or laenge, or a numeric end time.
            for (Object obj : orte) {
                Map map;
                if (obj instanceof Map) {
                    map = (Map) obj;
                } else {
                    map = null;
                }
                if (map != null) {
                    String id = null;
                    Object term = map.get("");
                    if (term != null) {
                        id = term.toString();
                    }
                    if (id != null) {
                        Object breiteWert = map.get("breite");
                        Number breiteZahl;
                        if (breiteWert instanceof Number) {
                            breiteZahl = (Number) breiteWert;
                        } else {
                            breiteZahl = null;
                        }
                        if (breiteZahl != null) {
                            double breite = breiteZahl.doubleValue();
                            Object laengeWert = map.get("laenge");
                            Number laengeZahl;
                            if (laengeWert instanceof Number) {
                                laengeZahl = (Number) laengeWert;
                            } else {
                                laengeZahl = null;
                            }
                            if (laengeZahl != null) {
                                double laenge = laengeZahl.doubleValue();
                                Object ends = map.get("");
                                Number endeZahl;
                                if (ends instanceof Number) {
                                    endeZahl = (Number) ends;
                                } else {
                                    endeZahl = null;
                                }
                                if (endeZahl != null) {
                                    long ende = endeZahl.longValue();
                                    Object starts = map.get("");
                                    Number beginnZahl;
                                    if (starts instanceof Number) {
                                        beginnZahl = (Number) starts;
                                    } else {
                                        beginnZahl = null;
                                    }
                                    long beginn;
                                    // A missing or non-numeric start falls back to now.
                                    if (beginnZahl != null) {
                                        beginn = beginnZahl.longValue();
                                    } else {
                                        beginn = now;
                                    }
                                    // Places whose end is at or before now are dropped entirely:
                                    // they are neither stored nor registered.
                                    if (ende > now) {
                                        Object radiusWert = map.get("radius");
                                        Number radiusZahl;
                                        if (radiusWert instanceof Number) {
                                            radiusZahl = (Number) radiusWert;
                                        } else {
                                            radiusZahl = null;
                                        }
                                        float r;
                                        float f;
                                        // The radius defaults to 150 and is clamped to 100..500.
                                        // For example, 40 becomes 100, 800 becomes 500, and 150
                                        // stays as it is.
                                        if (radiusZahl != null) {
                                            f = radiusZahl.floatValue();
                                        } else {
                                            f = 150.0f;
                                        }
                                        if (f < 100.0f) {
                                            f = 100.0f;
                                        } else {
                                            if (f > 500.0f) {
                                                f = 500.0f;
                                            }
                                        }
                                        r = f;
                                        Object adresseWert = map.get("adresse");
                                        String adresse;
                                        if (adresseWert != null) {
                                            adresse = adresseWert.toString();
                                        } else {
                                            adresse = null;
                                        }

                                        // A null address is replaced so that the key is always
                                        // present in the stored object.
                                        if (adresse == null) {
                                            adresse = "";
                                        }
                                        // Every place that passed the filters above is recorded
                                        // here with its start, end and address, independent of the
                                        // later limit(90, ...) call.
                                        ordArray.put(new JSONObject().put("", id).put("", beginn).put("", ende).put("adresse", adresse));

                                        // Latitude must lie within -90..90; NaN fails because NaN
                                        // <= 90.0 is false.
                                        boolean latValide = ! (breite < -90.0) && (breite <= 90.0);
                                        StringBuilder sb = new StringBuilder(18 + String.valueOf(breite).length());
                                        sb.append("Invalid latitude: ");
                                        sb.append(breite);
                                        String lVal = sb.toString();
                                        GeofenceChecks.check(lVal, latValide);

                                        // Longitude must lie within -180..180, with both ends
                                        // allowed.
                                        boolean longValide = ! (laenge < -180.0) && laenge <= 180.0;
                                        StringBuilder sbLaenge = new StringBuilder(19 + String.valueOf(laenge).length());
                                        sbLaenge.append("Invalid longitude: ");
                                        sbLaenge.append(laenge);

                                        GeofenceChecks.check(sbLaenge.toString(), longValide);

                                        // After clamping, every radius that is not NaN is at least
                                        // 100, so it passes this test.
                                        boolean radiusValide = r > 0.0f;
                                        StringBuilder sbRadius = new StringBuilder(16 + String.valueOf(r).length());
                                        sbRadius.append("Invalid radius: ");
                                        sbRadius.append(r);
                                        String str = sbRadius.toString();
                                        GeofenceChecks.check(str, radiusValide);

                                        // Ablaufzeit relativ zur Uhr seit dem Systemstart, -1 wenn schon abgelaufen
                                        long diff = ende - now;
                                        // Example: an end 60,000 ms after now, with
                                        // elapsedRealtime at 1,000,000, gives 1,060,000 on the
                                        // boot-time clock.
                                        long ablauf;
                                        if (diff < 0L) {
                                            ablauf = -1L;
                                        } else {
                                            ablauf = diff + SystemClock.elapsedRealtime();
                                        }
                                        boolean ablaufFehlt = ablauf == Long.MIN_VALUE;

                                        String message = "Expiration not set.";
                                        if (! ablaufFehlt) {
                                            // Each geofence takes the place's id, coordinates,
                                            // clamped radius and boot-clock expiry.
                                            geofences.add(new Geofence(id, 1, (short) 1, breite, laenge, r, ablauf, 0, -1));
                                        } else {
                                            Preconditions.fail(message);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String orteJson;
        SharedPreferences prefs = context.getSharedPreferences("splus_ankunft", Context.MODE_PRIVATE);
        // The array is written even when it is empty, replacing any earlier "orte" value; an empty
        // pass stores "[]".
        orteJson = ordArray.toString();

        prefs.edit().putString("orte", orteJson).apply();

        // Without geofences no add request is sent, so only the removal above takes effect.
        if (! geofences.isEmpty()) {

            try {
                List addList = new ArrayList();

                // Only the elements returned by ListUtils.limit(90, geofences) go into the
                // request, and each is checked for null first.
                for (Object incomingGeofence : ListUtils.limit(90, geofences)) {
                    boolean isNotNull = Objects.nonNull(incomingGeofence);
                    final String message2 = "Geofence must be created using Geofence.Builder.";
                    GeofenceChecks.check(message2, isNotNull);
                    addList.add((Geofence) incomingGeofence);
                }

                final String message3 = "No geofence has been added to this request.";
                boolean nonEmpty = ! addList.isEmpty();
                GeofenceChecks.check(message3, nonEmpty);

                // Copying addList into a new ArrayList gives the request its own list.
                GeofencingRequest request = new GeofencingRequest(new ArrayList(addList), 1, null);
                PendingIntent intent = GeofenceHelper.createGeofencePendingIntent(context);
                TaskCallBuilder addCall = TaskCalls.builder();
                addCall.remoteCall = new RequestRemoteCall(25, request, intent);
                addCall.methodKey = 2424;
                // The add call targets the same PendingIntent as the removal, and any exception
                // from building or sending it is ignored.
                client.doWrite(addCall.build());

            } catch (Exception e) {

            }
        }
    }
}
