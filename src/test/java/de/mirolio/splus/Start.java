/*
 * Drives the app under Robolectric as a scripted session. run() builds MainActivity from the start
 * intent, then hands each line of standard input to handle(). handle() either plays an Android
 * host (intents, pushes, broadcasts, tile, widget, car, NFC, location, Wi-Fi, speech) or calls a
 * Dart method channel through the Flutter engine's messenger. After each step, settle() runs the
 * main looper and report() prints what changed: started activities, Dart calls, late replies,
 * notifications, window security and server requests. Counters and snapshots (printed,
 * serverPrinted, shown, secure) ensure each change is printed once. The state field keeps activity
 * lifecycle calls in a legal order.
 */
package de.mirolio.splus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.Process;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodInvocation;
import io.flutter.plugin.common.MethodReply;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnContentRefreshDelegateImpl;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.PlaceListMapTemplate;
import androidx.car.app.model.Row;

import com.google.android.projection.gearhead.CarConnectionProvider;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import de.mirolio.splus.auto.SPlusCarAppService;
import de.mirolio.splus.geraete.GeraeteTest;
import de.mirolio.splus.geraete.StempelKachel;
import de.mirolio.splus.geraete.StempelWidget;
import de.mirolio.splus.geraete.WidgetWecker;
import server.SPlusServer;
import unnamed.BaseScreen;
import unnamed.GeofencingClient;
import unnamed.Session;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The start: Android (Robolectric) builds MainActivity from the intent given in -Dstart, then each line of standard
 * input is one of the ways in that Android and the Dart side give the app, or a step that a host or the person at the
 * phone takes (README lists them). It plays the hosts only; after each line it prints what the app did in return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GeraeteTest.CollapsingTileShadow.class, Start.ScanningWifi.class})
public class Start {
    // Indexed by a DistanceSpan's display unit in row(). Index 0 prints no unit, and a unit value
    // past the last entry would throw ArrayIndexOutOfBoundsException there.
    private static final String[] UNITS = {"", "m", "km", "km", "mi", "mi", "ft", "yd"};

    // Rebuilt by deliver() whenever state is 0, so the first intent after "ende" gets a fresh
    // MainActivity and a fresh messenger.
    private ActivityController<MainActivity> controller;
    /** 2 resumed, 1 stopped (in the background), 0 destroyed. */
    private int state;
    // Created on the first car command other than verbinden, trennen or host. It holds the screen
    // stack that shownTemplate() reads and the intents the car side started.
    private CarContext carContext;
    // Set up once by car(). carHost() installs host packages through its package manager and asks
    // its host validator.
    private SPlusCarAppService carService;
    // The screen last asked for a template. shownTemplate() resumes a BaseScreen only when the top
    // differs from this, so a screen is resumed once each time it comes to the top.
    private Screen carShown;
    // Its state is what "car verbinden" and "car trennen" set.
    private CarConnectionProvider androidAuto;
    // Started by the first "server" line, read by report(), and closed at the end of run().
    private SPlusServer server;
    // Taken from the current activity's Flutter engine and replaced whenever deliver() builds a
    // new activity. handle()'s default branch calls through it, and report() reads its
    // invocations.
    private BinaryMessenger messenger;
    // Number of Dart invocations already printed. deliver() resets it to 0 with each new
    // messenger, so the new list is read from its start.
    private int printed;
    // Number of server requests already printed. It is not reset, because the server outlives
    // activities.
    private int serverPrinted;
    // FLAG_SECURE as last printed. report() prints only when it changes, and a new activity starts
    // from false.
    private boolean secure;
    // Dart calls with no reply within settle(), mapped to a "channel method" label. Insertion
    // order makes late and never-answered lines appear in call order.
    private final Map<MethodReply, String> open = new LinkedHashMap<>();
    // Notifications as of the last report, keyed "TAG ID" with "-" for no tag. tap() looks them up
    // with the same key, so only a notification already printed can be tapped.
    private final Map<String, Notification> shown = new HashMap<>();

    /** Android's Wi-Fi: a scan finds the access points the person named, then the scan-results broadcast follows. */
    @Implements(WifiManager.class)
    public static class ScanningWifi extends ShadowWifiManager {
        /**
         * wifi() adds to this list and nothing in this class removes entries, so an access point
         * stays in every later scan.
         */
        static final List<ScanResult> accessPoints = new ArrayList<>();

        /**
         * Sets the results before returning true, and posts the broadcast to the main looper so it
         * arrives on the next idle (for example inside settle()), after the caller has returned.
         */
        @Implementation
        protected boolean startScan() {
            // A copy, so access points added later do not change the results of this scan.
            setScanResults(new ArrayList<>(accessPoints));
            new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication()
                    .sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)));
            return true;
        }
    }

    // Runs run() as a JUnit test so Robolectric's runner sets up Android. Failure traces go to
    // standard error, keeping standard output as the transcript, and the exit code is 0 only when
    // the test passed.
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Recognition on the device counts as available until an "erkannt aus" or "erkenner aus"
        // line.
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        // NFC hardware is absent until an "nfc" line turns it on.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        // The provider is created under its authority so the app's queries for the car connection
        // reach it.
        androidAuto = Robolectric.buildContentProvider(CarConnectionProvider.class).create(CarConnectionProvider.AUTHORITY).get();
        // An empty -Dstart gives a plain intent to MainActivity with no extras, data or action.
        deliver(intent(System.getProperty("start", "")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are script comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                handle(line, context);
            } catch (Exception e) {
                // A failing line is printed with "! " and the script goes on with the next line,
                // so one bad step does not end the run.
                System.out.println("! " + e);
            }
        }
        // The end of input: open answers get a short while more.
        for (long end = System.currentTimeMillis() + 3000; !open.isEmpty() && System.currentTimeMillis() < end; ) {
            // With no reply to wait for, each round ends in report(), which prints and removes the
            // calls answered meanwhile.
            settle(null, 100);
        }
        // Whatever is still open after the grace period is listed once, in call order.
        for (String call : open.values()) System.out.println("<- never answered: " + call);
        if (server != null) server.close();
    }

    // Splits into at most three parts: command, first argument, and the remainder unsplit. For
    // "location get {"a": 1}", parts[2] is the JSON text with its spaces and rest is everything
    // after "location", trimmed. The default branch returns after its own report, and every other
    // command ends in settle(null, 300).
    private void handle(String line, Context context) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String rest = parts.length > 1 ? line.substring(parts[0].length()).trim() : "";
        switch (parts[0]) {
            case "intent":
                deliver(intent(rest));
                break;
            case "push": {
                Map<String, String> data = new HashMap<>();
                // RemoteMessage data holds strings only, so each JSON value is stored as its text:
                // {"n": 5} gives "5", and a nested object gives its JSON text. A new service
                // instance handles each push.
                JSONObject json = new JSONObject(rest);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, json.get(key).toString());
                }
                Robolectric.setupService(SplusMitteilungsDienst.class).onMessageReceived(new RemoteMessage(data));
                break;
            }
            case "broadcast": {
                // intent() addresses MainActivity, and setComponent() below replaces that with the
                // receiver named in parts[1].
                Intent intent = intent(parts.length > 2 ? parts[2] : "");
                // A name with a dot is taken as a full class name; otherwise receiverName() looks
                // in the app's two receiver packages.
                Class<?> receiver = Class.forName(parts[1].contains(".") ? parts[1] : receiverName(parts[1]));
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
                break;
            }
            case "tile": {
                // A fresh tile service per line. The state is printed after onStartListening() and
                // before any click.
                StempelKachel tile = Robolectric.setupService(StempelKachel.class);
                tile.onStartListening();
                android.service.quicksettings.Tile t = tile.getQsTile();
                System.out.println("tile: state " + t.getState() + ", " + t.getLabel() + ", " + t.getSubtitle());
                if (rest.equals("klick")) {
                    // Cleared so that a PendingIntent kept from an earlier click is not sent again
                    // when this click hands over nothing.
                    GeraeteTest.CollapsingTileShadow.started = null;
                    tile.onClick();
                    // The tile host starts what the tile hands it and closes the panel.
                    if (GeraeteTest.CollapsingTileShadow.started != null) GeraeteTest.CollapsingTileShadow.started.send();
                }
                break;
            }
            case "widget": {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // Each "widget" line creates another widget with a new id and updates only that
                // one.
                int id = shadowOf(manager).createWidget(StempelWidget.class, R.layout.stempel_widget);
                new StempelWidget().onUpdate(context, manager, new int[] {id});
                System.out.println("widget: " + texts(shadowOf(manager).getViewFor(id)));
                for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                    Intent wecker = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
                    // Only alarms whose PendingIntent targets WidgetWecker are printed; other
                    // scheduled alarms are skipped.
                    if (wecker != null && wecker.getComponent() != null && WidgetWecker.class.getName().equals(wecker.getComponent().getClassName())) {
                        System.out.println("widget refresh at: " + new Date(alarm.triggerAtTime));
                    }
                }
                break;
            }
            case "car":
                car(rest, context);
                break;
            case "geofence": {
                // A location with the "gps" provider and default coordinates. Only the geofence id
                // from the line is passed on.
                Location location = new Location("gps");
                System.out.println("geofence " + rest + ": "
                        + (GeofencingClient.enter(context, rest, location) ? "entered" : "not registered"));
                break;
            }
            case "hintergrund":
                // Pause and stop only from resumed. A stopped or destroyed activity gets no
                // further lifecycle calls.
                if (state == 2) controller.pause().stop();
                // Math.min keeps a destroyed activity (0) at 0 instead of marking it stopped.
                state = Math.min(state, 1);
                foreground(false);
                break;
            case "ende":
                // Pause only when resumed, then stop and destroy when the activity was resumed or
                // stopped; from 0 nothing is called.
                if (state == 2) controller.pause();
                if (state >= 1) controller.stop().destroy();
                state = 0;
                foreground(false);
                break;
            case "erlauben":
                for (String permission : rest.split("\\s+")) {
                    // Short names get the platform prefix: "CAMERA" becomes
                    // android.permission.CAMERA, and a name with a dot is granted as written.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                            permission.contains(".") ? permission : "android.permission." + permission);
                    // Android's dialog gives the precise location only together with the approximate one.
                    if (permission.endsWith("ACCESS_FINE_LOCATION")) {
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                }
                break;
            case "ergebnis": {
                // "ergebnis REQUEST ok|… [URI …]": two words send no data, three set the data URI,
                // and more build ClipData whose first item is words[2]. Any second word other than
                // "ok" reports a cancel.
                String[] words = rest.split("\\s+");
                Intent data = null;
                if (words.length > 2) {
                    data = new Intent();
                    if (words.length == 3) data.setData(Uri.parse(words[2]));
                    else {
                        ClipData clip = ClipData.newRawUri("", Uri.parse(words[2]));
                        for (int i = 3; i < words.length; i++) clip.addItem(new ClipData.Item(Uri.parse(words[i])));
                        data.setClipData(clip);
                    }
                }
                shadowOf(controller.get()).callOnActivityResult(Integer.parseInt(words[0]),
                        words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            }
            case "scan": {
                // The request code comes from the last IntentSender request, so the reply goes to
                // the most recently started scanner.
                ShadowActivity.IntentSenderRequest scanner = shadowOf(controller.get()).getLastIntentSenderRequest();
                if (scanner == null) throw new IllegalStateException("no scanner was started");
                if (rest.equals("abbruch")) {
                    shadowOf(controller.get()).callOnActivityResult(scanner.requestCode, Activity.RESULT_CANCELED, null);
                    break;
                }
                List<Uri> pages = new ArrayList<>();
                Uri pdf = null;
                // Each word is a file path turned into an absolute file URI; a word with the
                // "pdf=" prefix gives the PDF instead of a page, and a later pdf= word replaces an
                // earlier one.
                for (String word : rest.split("\\s+")) {
                    if (word.startsWith("pdf=")) pdf = Uri.fromFile(new File(word.substring(4)).getAbsoluteFile());
                    else pages.add(Uri.fromFile(new File(word).getAbsoluteFile()));
                }
                shadowOf(controller.get()).callOnActivityResult(scanner.requestCode, Activity.RESULT_OK,
                        GmsDocumentScanningResult.toResultIntent(pages, pdf));
                break;
            }
            case "tippen":
                // A limit of five keeps the reply text (the fifth word) whole even when it
                // contains spaces.
                tap(line.split("\\s+", 5), context);
                break;
            case "netz":
                network(rest, context);
                break;
            case "wifi":
            case "wifi-ap":
                wifi(parts[0], rest.split("\\s+"), context);
                break;
            case "warte":
                // Advances the main looper's clock by the given milliseconds and runs tasks that
                // fall due, so delayed posts fire without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
                break;
            case "tts": {
                TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
                if (tts == null) throw new IllegalStateException("no text-to-speech engine is starting");
                // Completes the init of the latest engine: "bereit" reports success and any other
                // word reports an error.
                shadowOf(tts).getOnInitListener().onInit(rest.equals("bereit") ? TextToSpeech.SUCCESS : TextToSpeech.ERROR);
                break;
            }
            case "erkannt":
            case "erkenner":
                recognizer(parts[0], rest);
                break;
            case "kurzbefehle":
                // Lists the dynamic shortcuts as they stand now, with each intent in URI form.
                for (ShortcutInfo shortcut : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
                    System.out.println("shortcut " + shortcut.getId() + ": " + shortcut.getShortLabel() + " / "
                            + shortcut.getLongLabel() + " -> " + shortcut.getIntent().toUri(0));
                }
                break;
            case "standort":
            case "standort-jetzt":
                location(parts[0], rest.split("\\s+"), context);
                break;
            case "nfc":
            case "nfc-tag":
                nfc(parts[0], rest.split("\\s+"), context);
                break;
            case "app": {
                // A URI without a host makes getHost() return null, and the resulting exception is
                // printed by run().
                Uri uri = Uri.parse(rest);
                // The host is reversed to form the package name, so "a.b.c" gives package "c.b.a".
                List<String> host = new ArrayList<>(List.of(uri.getHost().split("\\.")));
                Collections.reverse(host);
                ResolveInfo app = new ResolveInfo();
                app.activityInfo = new ActivityInfo();
                app.activityInfo.packageName = String.join(".", host);
                app.activityInfo.name = "LinkActivity";
                // Registers the app for VIEW intents of exactly this URI.
                shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), app);
                System.out.println("app " + app.activityInfo.packageName + " opens " + rest);
                break;
            }
            case "server":
                // Started only once; later "server" lines reuse it.
                if (server == null) server = SPlusServer.start();
                // A number after "server" is passed to answerWith(); a bare "server" only prints
                // the URL.
                if (!rest.isEmpty()) server.answerWith(Integer.parseInt(rest));
                System.out.println("server: " + server.url());
                break;
            default: {
                // The command word becomes the channel name and parts[1] the method. The JSON in
                // parts[2] is turned into Maps and Lists by fromJson(); with no third part, the
                // arguments are null.
                String channel = "de.mirolio.splus/" + parts[0];
                Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
                MethodReply reply = messenger.callMethod(channel, parts.length > 1 ? parts[1] : "", arguments);
                // Waits up to one second for the reply; the trailing settle() is skipped by the
                // return below.
                settle(reply, 300);
                if (reply.done) System.out.println("<- " + answer(reply));
                else {
                    System.out.println("<- (no answer yet)");
                    // An unanswered call is kept so report() can print its answer later, or run()
                    // can list it as never answered.
                    open.put(reply, parts[0] + " " + (parts.length > 1 ? parts[1] : ""));
                }
                // Called after the answer line so that line comes before what the app did.
                report();
                return;
            }
        }
        // Every command other than a method call runs the looper for 300 ms and then reports.
        settle(null, 300);
    }

    /** Android hands an intent to MainActivity: a new activity when there is none, else onNewIntent (singleTop). */
    private void deliver(Intent intent) {
        // setup() runs create, start and resume. The messenger, the print counter and the secure
        // flag start over with the new activity.
        if (state == 0) {
            controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
            messenger = controller.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
            printed = 0;
            secure = false;
            System.out.println("MainActivity started");
        } else {
            // A stopped activity is restarted before the new intent and resumed after it. A
            // resumed one gets the intent directly.
            if (state == 1) controller.restart();
            controller.newIntent(intent);
            if (state == 1) controller.resume();
        }
        state = 2;
        foreground(true);
    }

    // Replaces the process list with this process alone, so code that reads running processes sees
    // it as foreground or cached.
    private static void foreground(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(process));
    }

    /** The person taps notification TAG ID, or its action N, typing TEXT into the action's reply field. */
    private void tap(String[] words, Context context) throws Exception {
        // "-" stands for no tag, matching the key printNotifications() builds.
        String tag = words[1].equals("-") ? null : words[1];
        Notification notification = shown.get(words[1] + " " + words[2]);
        if (notification == null) throw new IllegalStateException("no notification " + words[1] + " " + words[2]);
        // Without an action index, the content intent is sent and the notification is cancelled if
        // it auto-cancels.
        if (words.length < 4) {
            notification.contentIntent.send();
            if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                context.getSystemService(NotificationManager.class).cancel(tag, Integer.parseInt(words[2]));
            }
            return;
        }
        // N counts over actions(), so the car's invisible actions are numbered after the visible
        // ones, in the order printed.
        Notification.Action action = actions(notification).get(Integer.parseInt(words[3]));
        Intent fillIn = new Intent();
        if (action.getRemoteInputs() != null && words.length > 4) {
            Bundle typed = new Bundle();
            // Every reply field of the action gets the same text.
            for (RemoteInput input : action.getRemoteInputs()) typed.putCharSequence(input.getResultKey(), words[4]);
            RemoteInput.addResultsToIntent(action.getRemoteInputs(), fillIn, typed);
        }
        // The fill-in intent merges the typed results into the action's intent when it is sent.
        action.actionIntent.send(context, 0, fillIn);
    }

    // "keins" removes the network. "wlan" gives a Wi-Fi network, and any other word gives a
    // mobile-type NetworkInfo. Its transport is ethernet for "ethernet" and cellular otherwise, so
    // "netz ethernet" reports TYPE_MOBILE with TRANSPORT_ETHERNET.
    private static void network(String kind, Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (kind.equals("keins")) {
            shadowOf(manager).setActiveNetworkInfo(null);
            return;
        }
        int type = kind.equals("wlan") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(kind.equals("wlan") ? NetworkCapabilities.TRANSPORT_WIFI
                : kind.equals("ethernet") ? NetworkCapabilities.TRANSPORT_ETHERNET : NetworkCapabilities.TRANSPORT_CELLULAR);
        // The capabilities are attached to the network that is now active, so code reading either
        // the info or the capabilities sees the same kind.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** "wifi SSID BSSID RSSI MHZ MBPS" connects, "wifi-ap SSID BSSID RSSI MHZ" adds an access point, "wifi aus" switches off. */
    private static void wifi(String kind, String[] words, Context context) {
        WifiManager manager = context.getSystemService(WifiManager.class);
        // "aus" only switches Wi-Fi off; the access points and connection info set earlier stay as
        // they were.
        if (words[0].equals("aus")) {
            manager.setWifiEnabled(false);
            return;
        }
        manager.setWifiEnabled(true);
        ScanResult ap = new ScanResult();
        ap.SSID = words[0];
        ap.BSSID = words[1];
        ap.level = Integer.parseInt(words[2]);
        ap.frequency = Integer.parseInt(words[3]);
        // A connected network is added too, so it also appears in scan results.
        ScanningWifi.accessPoints.add(ap);
        if (kind.equals("wifi")) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(words[0]);
            shadowOf(info).setBSSID(words[1]);
            shadowOf(info).setRssi(ap.level);
            shadowOf(info).setFrequency(ap.frequency);
            // Only "wifi" reads words[4]; a "wifi" line with four words fails here.
            shadowOf(info).setLinkSpeed(Integer.parseInt(words[4]));
            shadowOf(info).setNetworkId(1);
            shadowOf(manager).setConnectionInfo(info);
        }
    }

    private static void recognizer(String kind, String rest) {
        // "aus" switches recognition on the device off, whichever of the two commands carries it.
        if (rest.equals("aus")) {
            ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(false);
            return;
        }
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        if (recognizer == null) throw new IllegalStateException("nothing is listening");
        if (kind.equals("erkenner")) {
            // "erkenner" with any other word makes the latest recognizer fail with ERROR_CLIENT.
            shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_CLIENT);
            return;
        }
        Bundle results = new Bundle();
        // The whole rest is one result, so "erkannt hallo welt" delivers ["hallo welt"].
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(rest)));
        shadowOf(recognizer).triggerOnResults(results);
    }

    /** "standort LAT LON ACC [AGE_MS]" is the last known location, "standort-jetzt LAT LON ACC" a fix that arrives now. */
    private static void location(String kind, String[] words, Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // The age defaults to 0, meaning a fix taken now.
        long age = words.length > 3 ? Long.parseLong(words[3]) : 0L;
        // Both providers are enabled and get the same fix, so the app sees it whichever provider
        // it asks.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(Double.parseDouble(words[0]));
            location.setLongitude(Double.parseDouble(words[1]));
            location.setAccuracy(Float.parseFloat(words[2]));
            location.setTime(System.currentTimeMillis() - age);
            // Wall time and elapsed time move back by the same age. For an age of 60000, that is
            // 60000 ms and 60,000,000,000 ns.
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - age * 1_000_000L);
            // "standort" only sets the last known location. "standort-jetzt" delivers the fix to
            // listeners as it arrives.
            if (kind.equals("standort")) shadowOf(manager).setLastKnownLocation(provider, location);
            else shadowOf(manager).simulateLocation(location);
        }
    }

    /** "nfc an|aus"; "nfc-tag URI [gesperrt] [max=N]" holds an NDEF tag to the phone, "nfc-tag fremd" one that is not NDEF. */
    private static void nfc(String kind, String[] words, Context context) {
        if (kind.equals("nfc")) {
            // Turns on both the hardware and the package feature, so both checks pass. The adapter
            // is enabled only for "an".
            ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(words[0].equals("an"));
            return;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // A tag is delivered only while the app has reader mode on; otherwise the line just says
        // so.
        if (adapter == null || !shadowOf(adapter).isInReaderMode()) {
            System.out.println("nfc-tag: no app is reading tags");
            return;
        }
        if (words[0].equals("fremd")) {
            // A mock tag without NDEF data, for the not-NDEF path.
            shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
            return;
        }
        // One-element arrays, so the proxy lambda below can replace the message and lock the tag
        // despite capturing only final variables.
        NdefMessage[] content = {new NdefMessage(NdefRecord.createUri(words[0]))};
        boolean[] locked = {List.of(words).contains("gesperrt")};
        Bundle extras = new Bundle();
        extras.putParcelable(Ndef.EXTRA_NDEF_MSG, content[0]);
        // The maximum length defaults to 137 unless a max=N word replaces it.
        extras.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        for (String word : words) if (word.startsWith("max=")) extras.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, Integer.parseInt(word.substring(4)));
        extras.putInt(Ndef.EXTRA_NDEF_CARDSTATE, locked[0] ? Ndef.NDEF_MODE_READ_ONLY : Ndef.NDEF_MODE_READ_WRITE);
        extras.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // The tag's side of Android's NFC service: it keeps what is written and can be locked.
        INfcTag chip = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[] {INfcTag.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "ndefRead":
                    return content[0];
                case "ndefWrite":
                    // Keeps the written message, so a later read returns it; the first record's
                    // URI is printed.
                    content[0] = (NdefMessage) args[1];
                    System.out.println("nfc-tag written: " + content[0].getRecords()[0].toUri());
                    return 0;
                case "ndefMakeReadOnly":
                    locked[0] = true;
                    System.out.println("nfc-tag locked");
                    return 0;
                case "ndefIsWritable":
                    return !locked[0];
                default:
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
            }
        });
        // One technology with one extras bundle, matched by index.
        Tag tag = new Tag(new byte[] {4, 1, 2, 3}, new int[] {6}, new Bundle[] {extras}, 1, 0L, chip);
        // Robolectric's connect() only marks the technology object: the tag side is connected to NDEF from the start.
        tag.setConnectedTechnology(6);
        shadowOf(adapter).dispatchTagDiscovered(tag);
    }

    /** "car" shows the top car screen, "car klick N" taps row N (or action N of a pane), "car aktion N" action N of the strip,
     * "car neu" asks for new content, "car zurueck" goes back; "car verbinden|trennen" and "car host PACKAGE HEX". */
    private void car(String command, Context context) throws Exception {
        String[] words = command.split("\\s+");
        // Changes only the connection state; no car service or screen is created.
        if (words[0].equals("verbinden") || words[0].equals("trennen")) {
            androidAuto.setState(words[0].equals("verbinden") ? 2 : 0);
            return;
        }
        if (carService == null) {
            // Created on the first car command. The placeholder host is installed then, unless
            // that command itself names a host.
            carService = Robolectric.setupService(SPlusCarAppService.class);
            // The allowlisted placeholder host (certificate 01 02 03) is installed with the app.
            if (!words[0].equals("host")) carHost("com.example.host", "010203");
        }
        if (words[0].equals("host")) {
            carHost(words[1], words[2]);
            return;
        }
        if (carContext == null) {
            // Created once: the session gets the context, and its first screen, built from an
            // empty intent, starts the stack.
            Session session = carService.onCreateSession();
            carContext = new CarContext(carService, 5);
            session.carContext = carContext;
            carContext.push(session.onCreateScreen(new Intent()));
        }
        Object template = shownTemplate();
        // N is a row or action index as printed below. A screen that is neither a place list nor a
        // pane has nothing to tap.
        if (words[0].equals("klick") || words[0].equals("aktion")) {
            int n = Integer.parseInt(words[1]);
            if (!(template instanceof PlaceListMapTemplate) && !(template instanceof PaneTemplate)) {
                System.out.println("car: this screen has nothing to tap");
            } else if (words[0].equals("aktion")) {
                ((PlaceListMapTemplate) template).getActionStrip().getActions().get(n).getOnClickDelegate().sendClick();
            } else if (template instanceof PlaceListMapTemplate) {
                ((Row) ((PlaceListMapTemplate) template).getItemList().getItems().get(n)).getOnClickDelegate().sendClick();
            } else if (template instanceof PaneTemplate) {
                ((PaneTemplate) template).getPane().getActions().get(n).getOnClickDelegate().sendClick();
            }
        } else if (words[0].equals("neu")) {
            // Only a place-list screen can take a refresh request.
            OnContentRefreshDelegateImpl refresh = template instanceof PlaceListMapTemplate
                    ? (OnContentRefreshDelegateImpl) ((PlaceListMapTemplate) template).getOnContentRefreshDelegate() : null;
            if (refresh == null) System.out.println("car: this screen takes no refresh requests");
            else refresh.sendContentRefreshRequested();
        } else if (words[0].equals("zurueck")) {
            carContext.pop();
        }
        // The car side's work runs before the results are read. Intents started meanwhile are
        // printed once and then cleared.
        settle(null, 300);
        for (Intent started : carContext.startedIntents) System.out.println("car started: " + started.toUri(0));
        carContext.startedIntents.clear();
        // Asked again after the step, so a screen that has just come to the top is resumed before
        // it is printed.
        template = shownTemplate();
        if (template instanceof PlaceListMapTemplate) {
            PlaceListMapTemplate list = (PlaceListMapTemplate) template;
            System.out.println("car: " + list.getTitle());
            if (list.getItemList() != null) {
                int i = 0;
                // Row indices here are the N that "car klick" takes.
                for (Object item : list.getItemList().getItems()) System.out.println("  row " + i++ + ": " + row((Row) item));
                if (list.getItemList().getNoItemsMessage() != null) System.out.println("  " + list.getItemList().getNoItemsMessage());
            }
            if (list.getActionStrip() != null) {
                int i = 0;
                for (Action action : list.getActionStrip().getActions()) System.out.println("  aktion " + i++ + ": " + action.getTitle());
            }
        } else if (template instanceof PaneTemplate) {
            PaneTemplate pane = (PaneTemplate) template;
            System.out.println("car: " + pane.getTitle());
            for (Row row : pane.getPane().getRows()) System.out.println("  row: " + row(row));
            int i = 0;
            // For a pane, "car klick N" indexes these actions rather than the rows.
            for (Action action : pane.getPane().getActions()) System.out.println("  klick " + i++ + ": " + action.getTitle());
        } else if (template instanceof MessageTemplate) {
            System.out.println("car: " + ((MessageTemplate) template).getTitle() + " | " + ((MessageTemplate) template).getMessage());
        }
    }

    /** The car host shows the top screen: a screen that comes to the top is resumed, then asked for its template. */
    private Object shownTemplate() {
        Screen top = carContext.getTop();
        // Only a BaseScreen that has just come to the top is resumed; the looper then runs so it
        // can load before giving its template.
        if (top != carShown && top instanceof BaseScreen) {
            ((BaseScreen) top).lifecycle.resume();
            settle(null, 100);
        }
        carShown = top;
        // The template is asked for on every call, so it reflects the screen's current content.
        return top.onGetTemplate();
    }

    // Installs a package with the given signature and prints whether the service's host validator
    // accepts it.
    private void carHost(String packageName, String signatureHex) {
        PackageInfo host = new PackageInfo();
        host.packageName = packageName;
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = packageName;
        host.signatures = new Signature[] {new Signature(signatureHex)};
        shadowOf(carService.getPackageManager()).installPackage(host);
        System.out.println("car host " + packageName + ": "
                + (carService.createHostValidator().isValidHost(packageName) ? "accepted" : "refused"));
    }

    private static String row(Row row) {
        // Title first, then each text. Every distance span in a text is appended with its display
        // distance and unit.
        StringBuilder out = new StringBuilder(String.valueOf(row.getTitle()));
        for (CarText text : row.getTexts()) {
            out.append(" | ").append(text);
            if (text.toCharSequence() instanceof Spanned) {
                Spanned spanned = (Spanned) text.toCharSequence();
                for (DistanceSpan span : spanned.getSpans(0, spanned.length(), DistanceSpan.class)) {
                    out.append(" [distance ").append(span.getDistance().getDisplayDistance()).append(' ')
                            .append(UNITS[span.getDistance().getDisplayUnit()]).append(']');
                }
            }
        }
        // A marker label is printed only when metadata, place and marker are all present.
        if (row.getMetadata() != null && row.getMetadata().getPlace() != null && row.getMetadata().getPlace().getMarker() != null) {
            out.append(" [marker ").append(row.getMetadata().getPlace().getMarker().getLabel()).append(']');
        }
        return out.toString();
    }

    // Tries the car package, then the device package, and the first class found wins. If neither
    // has it, the simple name is returned, and handle()'s Class.forName then resolves it as given.
    private static String receiverName(String simple) {
        for (String pkg : new String[] {"de.mirolio.splus.auto.", "de.mirolio.splus.geraete."}) {
            try {
                return Class.forName(pkg + simple).getName();
            } catch (ClassNotFoundException ignored) {
            }
        }
        return simple;
    }

    /** Runs the main looper for a while (until the reply is there, at most 1 s), then reports what the app did. */
    private void settle(MethodReply reply, long millis) {
        // With a reply, the deadline is one second whatever millis is, and the loop ends early
        // once the reply is done.
        long end = System.currentTimeMillis() + (reply == null ? millis : 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply != null && reply.done) break;
            try {
                // A short real sleep lets work on other threads post to the main looper before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        // With a reply, the caller prints the answer first and then reports itself.
        if (reply == null) report();
    }

    /** Prints what the app did since the last line; activities started for MainActivity are handed to it, as Android does. */
    private void report() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity activity = shadowOf(controller.get());
        // Start requests are taken one at a time; starting MainActivity is delivered to it, as
        // Android would.
        for (ShadowActivity.IntentForResult started; (started = activity.getNextStartedActivityForResult()) != null; ) {
            System.out.println("started: " + started.intent.toUri(0) + (started.requestCode > 0 ? " (request code " + started.requestCode + ")" : ""));
            ComponentName target = started.intent.getComponent();
            if (target != null && target.getClassName().equals(MainActivity.class.getName())) {
                deliver(started.intent);
                // Read again, because deliver() may have built a new activity.
                activity = shadowOf(controller.get());
            }
        }
        List<MethodInvocation> calls = messenger.invocations();
        // Prints only the invocations added since the last report, without the channel prefix.
        for (; printed < calls.size(); printed++) {
            MethodInvocation call = calls.get(printed);
            System.out.println("-> dart " + call.channel.replace("de.mirolio.splus/", "") + " " + call.method + " "
                    + toJson(call.arguments));
        }
        // Answered open calls are printed as "later" and removed, so each is printed once.
        for (Iterator<Map.Entry<MethodReply, String>> it = open.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<MethodReply, String> late = it.next();
            if (late.getKey().done) {
                System.out.println("<- later " + late.getValue() + ": " + answer(late.getKey()));
                it.remove();
            }
        }
        printNotifications();
        // Compared with the previous report, so only changes are printed.
        boolean nowSecure = (controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        if (nowSecure != secure) System.out.println("window secure: " + nowSecure);
        secure = nowSecure;
        if (server != null) {
            List<SPlusServer.Call> received = server.calls();
            for (; serverPrinted < received.size(); serverPrinted++) {
                SPlusServer.Call call = received.get(serverPrinted);
                System.out.println("server got " + call.path + " (Authorization: " + call.authorization + ") " + call.body);
            }
        }
    }

    private static String answer(MethodReply reply) {
        // A reply of any kind other than success or error is shown as not implemented.
        if ("success".equals(reply.kind)) return toJson(reply.result);
        if ("error".equals(reply.kind)) return "error " + reply.errorCode + ": " + reply.errorMessage;
        return "not implemented";
    }

    /** Each notification posted or changed since the last line, and each one gone. */
    private void printNotifications() {
        Map<String, Notification> now = new HashMap<>();
        for (android.service.notification.StatusBarNotification posted : RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class).getActiveNotifications()) {
            // The same "TAG ID" key that tap() uses, with "-" for no tag.
            String key = (posted.getTag() == null ? "-" : posted.getTag()) + " " + posted.getId();
            Notification n = posted.getNotification();
            now.put(key, n);
            // Compared by identity: the same Notification object counts as unchanged, and a
            // re-post with a new object is printed again.
            if (shown.get(key) == n) continue;
            System.out.println("notification " + key + " [" + n.getChannelId() + "]: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            Parcelable[] messages = n.extras.getParcelableArray(Notification.EXTRA_MESSAGES);
            if (messages != null) {
                for (Parcelable message : messages) System.out.println("  message: " + ((Bundle) message).getCharSequence("text"));
            }
            List<Notification.Action> actions = actions(n);
            for (int i = 0; i < actions.size(); i++) {
                System.out.println("  action " + i + ": " + actions.get(i).title + (actions.get(i).getRemoteInputs() != null ? " (reply field)" : ""));
            }
        }
        // Keys from the last report that are no longer active are printed as gone, and the
        // snapshot is then replaced.
        for (String key : shown.keySet()) if (!now.containsKey(key)) System.out.println("notification gone: " + key);
        shown.clear();
        shown.putAll(now);
    }

    /** The notification's actions, then those that only a car shows (its invisible actions). */
    private static List<Notification.Action> actions(Notification n) {
        // A notification without actions starts from an empty list.
        List<Notification.Action> actions = new ArrayList<>(n.actions == null ? List.of() : List.of(n.actions));
        Bundle car = n.extras.getBundle("android.car.EXTENSIONS");
        Bundle invisible = car == null ? null : car.getBundle("invisible_actions");
        // Invisible actions sit under keys "0", "1", …; the scan stops at the first missing index.
        for (int i = 0; invisible != null && invisible.containsKey(Integer.toString(i)); i++) {
            actions.add(invisible.getParcelable(Integer.toString(i), Notification.Action.class));
        }
        return actions;
    }

    // Visible TextViews contribute their text in brackets; a hidden TextView contributes nothing.
    // Groups are walked in child order, and other views add nothing.
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? "[" + ((TextView) view).getText() + "]" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** "k=v k2=v2 data=URI action=A": extras, data and action of an intent to MainActivity. */
    private static Intent intent(String spec) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (String pair : spec.trim().split("\\s+")) {
            // A pair without '=', or with '=' first, is skipped.
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // A link opens the app as a VIEW intent unless an action is given.
            if (key.equals("data")) intent.setData(Uri.parse(value)).setAction(intent.getAction() == null ? Intent.ACTION_VIEW : intent.getAction());
            else if (key.equals("action")) intent.setAction(value);
            else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private static Object fromJson(Object value) throws Exception {
        // JSON null becomes Java null. Objects and arrays become a HashMap and an ArrayList,
        // converted all the way down; other values pass through as org.json parsed them.
        if (value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(fromJson(((JSONArray) value).get(i)));
            return list;
        }
        return value;
    }

    private static String toJson(Object value) {
        // org.json writes "/" as "\/", and the replace restores plain slashes in the printed
        // output.
        return String.valueOf(JSONObject.wrap(value)).replace("\\/", "/");
    }
}
