package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
        int requestCode = 23062;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags = flags | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);

        pendingIntent.getClass();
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
        ApiClient client = new GeofencingClient(context, null, api, options, settings, 8);
        try {
            PendingIntent removeIntent = GeofenceHelper.createGeofencePendingIntent(context);
            TaskCallBuilder removeCall = TaskCalls.builder();
            removeCall.remoteCall = new PendingIntentRemoteCall(0, removeIntent);
            removeCall.methodKey = 2425;
            client.doWrite(removeCall.build());
        } catch (Exception e) {
        }
        long now = System.currentTimeMillis();
        JSONArray ordArray = new JSONArray();
        ArrayList geofences = new ArrayList();

        if (ortsfreigabe
                && ! (PermissionHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                        ? Build.VERSION.SDK_INT >= 29
                                && PermissionHelper.checkSelfPermission(context,
                                        "android.permission.ACCESS_BACKGROUND_LOCATION") != 0
                                ? "beim_nutzen" : "immer"
                        : "nein").equals("nein")
                && orte != null) {
            for (Object obj : orte) {
                Map map;
                if (obj instanceof Map) {
                    map = (Map) obj;
                } else {
                    map = null;
                }
                if (map != null) {
                    String uin = null;
                    Object term = map.get("");
                    if (term != null) {
                        uin = term.toString();
                    }
                    if (uin != null) {
                        Object ks = map.get("breite");
                        Number kn;
                        if (ks instanceof Number) {
                            kn = (Number) ks;
                        } else {
                            kn = null;
                        }
                        if (kn != null) {
                            double naehrwert = kn.doubleValue();
                            Object bis = map.get("laenge");
                            Number sn;
                            if (bis instanceof Number) {
                                sn = (Number) bis;
                            } else {
                                sn = null;
                            }
                            if (sn != null) {
                                double bnahrwert = sn.doubleValue();
                                Object ends = map.get("");
                                Number bzn;
                                if (ends instanceof Number) {
                                    bzn = (Number) ends;
                                } else {
                                    bzn = null;
                                }
                                if (bzn != null) {
                                    long bzahrwert = bzn.longValue();
                                    Object starts = map.get("");
                                    Number azn;
                                    if (starts instanceof Number) {
                                        azn = (Number) starts;
                                    } else {
                                        azn = null;
                                    }
                                    long azahrwert;
                                    if (azn != null) {
                                        azahrwert = azn.longValue();
                                    } else {
                                        azahrwert = now;
                                    }
                                    if (bzahrwert > now) {
                                        Object gr = map.get("radius");
                                        Number rn;
                                        if (gr instanceof Number) {
                                            rn = (Number) gr;
                                        } else {
                                            rn = null;
                                        }
                                        float r;
                                        float f;
                                        if (rn != null) {
                                            f = rn.floatValue();
                                        } else {
                                            f = 150.0f;
                                        }
                                        if (f < 100.0f) {
                                            f = 100.0f;
                                        } else {
                                            float r6 = 500.0f;
                                            if (f > r6) {
                                                f = r6;
                                            }
                                        }
                                        r = f;
                                        Object ordnungs = map.get("adresse");
                                        String ordnungsStr;
                                        if (ordnungs != null) {
                                            ordnungsStr = ordnungs.toString();
                                        } else {
                                            ordnungsStr = null;
                                        }

                                        if (ordnungsStr == null) {
                                            ordnungsStr = "";
                                        }
                                        ordArray.put(new JSONObject().put("", uin).put("", azahrwert).put("", bzahrwert).put("adresse", ordnungsStr));

                                        boolean latValide = ! (naehrwert < -90.0) && (naehrwert <= 90.0);
                                        StringBuilder sb = new StringBuilder(18 + String.valueOf(naehrwert).length());
                                        sb.append("Invalid latitude: ");
                                        sb.append(naehrwert);
                                        String lVal = sb.toString();
                                        GeofenceChecks.check(lVal, latValide);

                                        boolean longValide = ! (bnahrwert < -180.0) && bnahrwert <= 180.0;
                                        StringBuilder s3 = new StringBuilder(19 + String.valueOf(bnahrwert).length());
                                        s3.append("Invalid longitude: ");
                                        s3.append(bnahrwert);
                                        String sLong2 = s3.toString();

                                        GeofenceChecks.check(sLong2, longValide);

                                        boolean rVal = r > 0.0f ? true : false;
                                        StringBuilder lbu = new StringBuilder(16 + String.valueOf(r).length());
                                        lbu.append("Invalid radius: ");
                                        lbu.append(r);
                                        String str = lbu.toString();
                                        GeofenceChecks.check(str, rVal);

                                        // Ablaufzeit relativ zur Uhr seit dem Systemstart, -1 wenn schon abgelaufen
                                        long diff = bzahrwert - now;
                                        long Jj;
                                        if (diff < 0L) {
                                            Jj = 0L - 1L;
                                        } else {
                                            Jj = diff + SystemClock.elapsedRealtime();
                                        }
                                        boolean bControlsArrivalBy = Jj == Long.MIN_VALUE;

                                        String message = "Expiration not set.";
                                        if (! bControlsArrivalBy) {
                                            Geofence geofence = new Geofence(uin, 1, (short) 1, naehrwert, bnahrwert, r, Jj, 0, -1);

                                            geofences.add(geofence);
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

        String freigabeOrte;
        SharedPreferences prefs = context.getSharedPreferences("splus_ankunft", 0);
        freigabeOrte = ordArray.toString();

        prefs.edit().putString("orte", freigabeOrte).apply();

        if (! geofences.isEmpty()) {

            try {
                List addList = new ArrayList();

                for (Object incomingGeofence : ListUtils.limit(90, geofences)) {
                    boolean isNotNull = Objects.nonNull(incomingGeofence);
                    final String message2 = "Geofence must be created using Geofence.Builder.";
                    GeofenceChecks.check(message2, isNotNull);
                    addList.add((Geofence) incomingGeofence);
                }

                final String message3 = "No geofence has been added to this request.";
                boolean nonEmpty = ! addList.isEmpty();
                GeofenceChecks.check(message3, nonEmpty);

                GeofencingRequest request = new GeofencingRequest(new ArrayList(addList), 1, null);
                PendingIntent intent = GeofenceHelper.createGeofencePendingIntent(context);
                TaskCallBuilder addCall = TaskCalls.builder();
                addCall.remoteCall = new RequestRemoteCall(25, request, intent);
                addCall.methodKey = 2424;
                client.doWrite(addCall.build());

            } catch (Exception e) {

            }
        }
    }
}
