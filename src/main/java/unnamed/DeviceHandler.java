/*
 * Serves the device-side methods of a Flutter method channel: location permission status and
 * requests, a one-shot location fix, NFC tag reading and writing, a launch link, and storing or
 * clearing a state snapshot. onMethodCall dispatches on the method name. Permission requests go
 * through the activity's result registry, each under a fresh key taken from requestCounter. NFC
 * calls park their Flutter result in pendingResult, and a later NFC call or nfcAbbrechen answers a
 * parked result with null before dropping it. A location call shares one AtomicBoolean between its
 * request, its permission callback and reportLocation.
 */
package unnamed;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import de.mirolio.splus.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public MethodChannel channel;
    /**
     * Link taken from the launch intent at construction; startLink hands it out once and then sets
     * it to null.
     */
    public String pendingLink;
    /**
     * Incremented on each permission request so every registry key is distinct.
     */
    public int requestCounter;
    /**
     * Main-looper handler, used to schedule the NFC timeout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Flutter result of the NFC read or write that is currently waiting; at most one is held, and
     * it is null when none is waiting.
     */
    public MethodChannel.Result pendingResult;

    /**
     * Reads any link from the launching intent; when one is found, clears the intent's data so
     * that only pendingLink carries it.
     */
    public DeviceHandler(MainActivity activity) {
        this.activity = activity;
        pendingLink = IntentLinkReader.readLink(activity.getIntent());
        if (pendingLink != null && activity.getIntent() != null) {
            activity.getIntent().setData(null);
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Context context = activity.getApplicationContext();
        String method = call.method;
        // A switch on a null String would throw NullPointerException, so a null name is answered
        // as not implemented first.
        if (method == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "standortStatus":
                result.success(locationPermissionStatus());
                break;
            case "standortErlaubnis":
                // Asks only when neither fine nor coarse location is granted; otherwise the
                // current status is returned without a dialog.
                if (locationPermissionStatus().equals("nein")) {
                    requestPermissions(new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            },
                            new PermissionCallbackAlt(6, result, this));
                } else {
                    result.success(locationPermissionStatus());
                }
                break;
            case "standortEinmal":
                // true when the caller explicitly asked not to request the permission
                boolean fragen = ObjectUtils.areEqual(call.argument("fragen"), false);
                // When set, a coarse grant alone counts as permission below.
                boolean grob = ObjectUtils.areEqual(call.argument("grob"), true);
                Number maxAlterNum = call.argument("max_alter_ms");
                // Missing age and time limits default to 0.
                long maxAlter = maxAlterNum != null ? maxAlterNum.longValue() : 0L;
                Number zeitlimitNum = call.argument("zeitlimit_ms");
                long zeitlimit = zeitlimitNum != null ? zeitlimitNum.longValue() : 0L;
                // Shared by the request, the permission callback and reportLocation;
                // reportLocation answers only while this flag is still false.
                AtomicBoolean geliefert = new AtomicBoolean(false);
                LocationRequest holeStandort = new LocationRequest(this, maxAlter, zeitlimit, grob, geliefert, result);

                // Fine location always counts; coarse location counts only when grob was
                // requested.
                boolean erlaubt = PermissionHelper.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || (grob && PermissionHelper.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
                if (erlaubt) {
                    holeStandort.start();
                } else if (fragen) {
                    // Permission is missing and asking is forbidden, so the call is answered with
                    // null and no dialog is shown.
                    reportLocation(geliefert, result, null);
                } else {
                    requestPermissions(new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            },
                            new PermissionCallback(holeStandort, geliefert, result, 2));
                }
                break;
            case "ankunftStatus":
                String status;
                if (PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Below API 29 there is no separate background permission, so fine location
                    // alone reports "immer".
                    if (Build.VERSION.SDK_INT >= 29) {
                        status = PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                == PackageManager.PERMISSION_GRANTED ? "immer" : "beim_nutzen";
                    } else {
                        status = "immer";
                    }
                } else {
                    status = "nein";
                }
                result.success(status);
                break;
            case "ankunftErlaubnis":
                Context appContext = activity.getApplicationContext();
                String ankunft;
                // Same status rule as ankunftStatus, computed again here.
                if (PermissionHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        ankunft = PermissionHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                == PackageManager.PERMISSION_GRANTED ? "immer" : "beim_nutzen";
                    } else {
                        ankunft = "immer";
                    }
                } else {
                    ankunft = "nein";
                }
                // Only "immer" is answered directly; both "beim_nutzen" and "nein" lead to a
                // request for fine and coarse location.
                if (ankunft.equals("immer")) {
                    result.success("immer");
                } else {
                    requestPermissions(new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            },
                            new PermissionCallback(result, this, appContext, 1));
                }
                break;
            case "nfcLesen":
                enableNfcReader(result, null, false);
                break;
            case "nfcSchreiben":
                String url = call.argument("url");
                if (url == null || StringUtils.isBlank(url) || !StringReplacer.startsWith(url, "https://", false)) {
                    result.error("fehler", "url", null);
                } else {
                    // Locking the tag is requested only by an explicit true.
                    boolean sperren = ObjectUtils.areEqual(call.argument("sperren"), true);
                    enableNfcReader(result, url, sperren);
                }
                break;
            case "nfcAbbrechen":
                // Errors while stopping reader mode are ignored, so the waiting result and this
                // call are still answered.
                try {
                    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
                    if (adapter != null) {
                        adapter.disableReaderMode(activity);
                    }
                } catch (Exception ignored) {
                }
                // A waiting read or write is answered with null and dropped; this call then
                // reports true.
                if (pendingResult != null) {
                    pendingResult.success(null);
                }
                pendingResult = null;
                result.success(Boolean.TRUE);
                break;
            case "nfcVerfuegbar":
                // True when the device has an NFC adapter, whether or not NFC is switched on.
                result.success(NfcAdapter.getDefaultAdapter(context) != null);
                break;
            case "startLink":
                // Returns the launch link once; later calls get null.
                result.success(pendingLink);
                pendingLink = null;
                break;
            case "stand":
                Object raw = call.arguments;
                // Arguments must be a map; anything else is answered with false and nothing is
                // stored.
                Map<?, ?> map = raw instanceof Map ? (Map<?, ?>) raw : null;
                if (map == null) {
                    result.success(Boolean.FALSE);
                    break;
                }

                JSONObject dict = new JSONObject();
                try {
                    // laufend is true only for an explicit Boolean.TRUE; a missing or different
                    // value stores false.
                    dict.put("laufend", ObjectUtils.areEqual(map.get("laufend"), Boolean.TRUE));

                    Object seitRaw = map.get("seit_ms");
                    // A missing or non-numeric time is left out of the JSON rather than stored as
                    // 0.
                    Number seitNumber = seitRaw instanceof Number ? (Number) seitRaw : null;
                    if (seitNumber != null) {
                        dict.put("seit_ms", seitNumber.longValue());
                    }

                    Object textRaw = map.get("");
                    String textStr = textRaw != null ? textRaw.toString() : null;
                    // A missing text is stored as an empty string.
                    if (textStr == null) textStr = "";
                    dict.put("", textStr);

                    JSONArray naechste = new JSONArray();
                    Object nRaw = map.get("naechste");
                    Iterable<?> list = nRaw instanceof List ? (List<?>) nRaw : null;
                    if (list != null) {
                        // Entries that are not maps are skipped. Each kept entry gets optional
                        // beginn_ms and ende_ms values and an adresse that defaults to an empty
                        // string.
                        for (Object entry : list) {
                            Map<?, ?> eMap = entry instanceof Map ? (Map<?, ?>) entry : null;
                            if (eMap == null) continue;
                            JSONObject neu = new JSONObject();

                            Object bRaw = eMap.get("beginn_ms");
                            Number bNumber = bRaw instanceof Number ? (Number) bRaw : null;
                            if (bNumber != null) neu.put("beginn_ms", bNumber.longValue());

                            Object eRaw = eMap.get("ende_ms");
                            Number eNumber = eRaw instanceof Number ? (Number) eRaw : null;
                            if (eNumber != null) neu.put("ende_ms", eNumber.longValue());

                            Object adRaw = eMap.get("adresse");
                            String adStr = adRaw != null ? adRaw.toString() : null;
                            if (adStr == null) adStr = "";
                            neu.put("adresse", adStr);

                            naechste.put(neu);
                        }
                    }
                    dict.put("naechste", naechste);

                    Object monatRaw = map.get("monat_minuten");
                    Number monatNum = monatRaw instanceof Number ? (Number) monatRaw : null;
                    // Stored as an int: intValue truncates a long value, and a missing value
                    // becomes 0.
                    dict.put("monat_minuten", monatNum != null ? monatNum.intValue() : 0);

                    Object abRaw = map.get("monat_ab");
                    String abStr = abRaw != null ? abRaw.toString() : null;
                    if (abStr == null) abStr = "";
                    dict.put("monat_ab", abStr);

                    JSONObject texte = new JSONObject();
                    Object texteRaw = map.get("texte");
                    Map<?, ?> texteMap = texteRaw instanceof Map ? (Map<?, ?>) texteRaw : null;
                    if (texteMap != null) {
                        // Entries with a null key are dropped; null values become empty strings.
                        for (Map.Entry<?, ?> entry : texteMap.entrySet()) {
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            if (key != null) {
                                String valStr = value != null ? value.toString() : "";
                                if (valStr == null) valStr = "";
                                texte.put(key.toString(), valStr);
                            }
                        }
                    }
                    dict.put("texte", texte);

                    Object teamRaw = map.get("team");
                    Map<?, ?> teamMap = teamRaw instanceof Map ? (Map<?, ?>) teamRaw : null;
                    // team is stored only when it is a map, after conversion by
                    // MessageDataParser.toJson.
                    if (teamMap != null) {
                        dict.put("team", MessageDataParser.toJson(teamMap));
                    }
                } catch (JSONException jsonException) {
                    // JSON errors are rethrown unchecked, which stops the call before anything is
                    // stored or refreshed.
                    throw new IllegalStateException(jsonException);
                }

                // The snapshot is written before the notification, widgets and tile are refreshed.
                // apply() updates memory at once and writes to disk asynchronously.
                context.getSharedPreferences("splus_geraete", Context.MODE_PRIVATE)
                        .edit().putString("stand", dict.toString()).apply();
                NotificationPoster.post(context, MessageDataParser.readState(context));
                StempelWidgetHelper.updateAllWidgets(context);
                TileRefresher.refresh(context);

                // Geofence registration gets the ankunft_an flag, which is true only for an
                // explicit true, and the ankunft list, or null when that value is not a list.
                boolean ankunftAn = ObjectUtils.areEqual(map.get("ankunft_an"), true);
                Object ankunftRaw = map.get("ankunft");
                List<?> ankunftList = ankunftRaw instanceof List ? (List<?>) ankunftRaw : null;
                try { GeofenceHelper.registerLocations(context, ankunftAn, ankunftList); } catch (JSONException e) { throw new IllegalStateException(e); }

                result.success(Boolean.TRUE);
                break;
            case "leeren":
                Context ctx = activity.getApplicationContext();
                // Removes every key in the splus_geraete preferences, including the stored
                // snapshot. It then cancels the notification with id 23057 and refreshes the
                // widgets and tile.
                ctx.getSharedPreferences("splus_geraete", Context.MODE_PRIVATE)
                        .edit().clear().apply();
                NotificationManager nm = ctx.getSystemService(NotificationManager.class);
                if (nm != null) nm.cancel(23057);
                StempelWidgetHelper.updateAllWidgets(ctx);
                TileRefresher.refresh(ctx);
                // Registers locations with the flag false and no list.
                try { GeofenceHelper.registerLocations(ctx, false, null); } catch (JSONException e) { throw new IllegalStateException(e); }
                result.success(Boolean.TRUE);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Answers at most once per AtomicBoolean, because compareAndSet lets only the first caller
     * through, even across threads. Age comes from the elapsed-realtime clock: for example, now at
     * 5,000,000,000 ns and the fix at 2,500,000,000 ns give 2500 ms. A negative age is clamped to
     * 0, and accuracy is null when the fix has none.
     */
    public static final void reportLocation(AtomicBoolean geliefert, MethodChannel.Result result, Location location) {
        if (!geliefert.compareAndSet(false, true)) return;
        if (location == null) {
            result.success(null);
            return;
        }
        long alter = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1_000_000L;
        result.success(MapFactory.mapOf(
                new Pair("breite", location.getLatitude()),
                new Pair("laenge", location.getLongitude()),
                new Pair("genauigkeit", location.hasAccuracy() ? Double.valueOf(location.getAccuracy()) : null),
                new Pair("alter_ms", alter >= 0L ? alter : 0L)
        ));
    }

    public static final Map hostRules = MapFactory.mapOf(
            new Pair("portal-one.example", ArrayUtils.listOfSingle("")),
            new Pair("records-two.example", ArrayUtils.listOfSingle("")),
            new Pair("crew.vendor-hub.example", ArrayUtils.listOf("/qr-stamp/", "/qr-magic/")),
            new Pair("primary.vendor-hub.example", ArrayUtils.listOf("/qr-stamp/", "/qr-magic/"))
    );

    /**
     * Returns the first record that converts to a URI, as a string, or null when the tag is not
     * NDEF or has no message or no URI record. A cached message is used when present; otherwise
     * the tag is connected, read and closed. Errors from close are ignored, but read errors
     * propagate.
     */
    public static String readUrl(Tag tag) throws FormatException, IOException {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) return null;
        NdefMessage nachricht = ndef.getCachedNdefMessage();
        if (nachricht == null) {
            ndef.connect();
            try {
                nachricht = ndef.getNdefMessage();
            } finally {
                try {
                    ndef.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (nachricht == null) return null;
        for (NdefRecord record : nachricht.getRecords()) {
            Uri uri = record.toUri();
            if (uri != null) return uri.toString();
        }
        return null;
    }

    /**
     * Writes a message holding one URI record. NDEF tags must be writable (else gesperrt) and
     * large enough for the encoded message (else zu_klein); for example, a 46-byte limit with a
     * 60-byte message fails. Locking then happens only if it was requested and the tag supports
     * it, and is silently skipped otherwise. A formattable non-NDEF tag is formatted with the
     * message, read-only when sperren is set; any other tag fails with nicht_ndef.
     */
    public static void writeUrl(Tag tag, String url, boolean sperren) throws FormatException, IOException, NfcWriteException {
        NdefMessage nachricht = new NdefMessage(NdefRecord.createUri(url));
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            ndef.connect();
            try {
                if (!ndef.isWritable()) {
                    throw new NfcWriteException("gesperrt");
                }
                if (ndef.getMaxSize() < nachricht.toByteArray().length) {
                    throw new NfcWriteException("zu_klein");
                }
                ndef.writeNdefMessage(nachricht);
                if (sperren && ndef.canMakeReadOnly()) {
                    ndef.makeReadOnly();
                }
            } finally {
                try {
                    ndef.close();
                } catch (Exception ignored) {
                }
            }
        } else {
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable == null) {
                throw new NfcWriteException("nicht_ndef");
            }
            formatable.connect();
            try {
                if (sperren) {
                    formatable.formatReadOnly(nachricht);
                } else {
                    formatable.format(nachricht);
                }
            } finally {
                try {
                    formatable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Maps permissions to three answers. It returns nein when neither fine nor coarse location is
     * granted. With fine location it returns immer below API 29 or when background location is
     * granted, and beim_nutzen otherwise. Coarse location alone gives beim_nutzen.
     */
    public final String locationPermissionStatus() {
        Context context = activity.getApplicationContext();
        boolean feinErlaubt = PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean grobErlaubt = PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!feinErlaubt && !grobErlaubt) return "nein";
        if (feinErlaubt) {
            String status = "nein";
            if (PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT < 29) {
                    status = "immer";
                } else if (PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    status = "immer";
                } else {
                    status = "beim_nutzen";
                }
            }
            if (!status.equals("nein")) {
                return status;
            }
        }
        return "beim_nutzen";
    }

    /**
     * Registers a fresh launcher for each request under a key built from the counter and a fixed
     * prefix, then launches it with the permissions. The dispatcher is created before the launcher
     * exists, so it can reach the launcher only through the holder, which is filled after register
     * returns.
     */
    public final void requestPermissions(String[] permissions, PermissionResultCallback callback) {
        int requestCode = requestCounter++;
        String key = IdFormatter.concat(requestCode, "splus_geraete_erlaubnis_");
        LauncherHolder launcherHolder = new LauncherHolder();
        PermissionLauncher launcher = activity.getActivityResultRegistry()
                .register(key, new PermissionContract(1), new SwitchDispatcher(launcherHolder, callback, 11));
        launcherHolder.value = launcher;
        launcher.launch(permissions);
    }

    /**
     * Fails at once when the device has no adapter or NFC is off. Otherwise any waiting result is
     * answered with null and replaced by this one. Reader mode is then enabled for NFC-A, -B, -F
     * and -V tags, with a callback carrying the URL (null for reading) and the lock flag. Finally,
     * a RecognitionTimeout for this result is scheduled 60000 ms later on the main thread.
     */
    public final void enableNfcReader(MethodChannel.Result result, String url, boolean sperren) {
        MainActivity activity = this.activity;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            result.error("nicht_verfuegbar", null, null);
            return;
        }
        if (!adapter.isEnabled()) {
            result.error("", null, null);
            return;
        }
        if (pendingResult != null) {
            pendingResult.success(null);
        }
        pendingResult = result;
        adapter.enableReaderMode(activity, new NfcReaderCallback(this, url, sperren),
                NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                        | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V,
                null);
        mainHandler.postDelayed(new RecognitionTimeout(10, this, result), 60000L);
    }
}
