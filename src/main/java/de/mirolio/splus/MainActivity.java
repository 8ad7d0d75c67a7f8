/*
 * Hosts the Flutter UI and carries launch intents, notification taps and app links into Dart over
 * method channels. onCreate stores a route from the launching intent in AutoSettings.pendingRoute
 * and a notification payload in ausstehend, because the channels do not exist yet.
 * configureFlutterEngine creates the notification channel and registers every method channel.
 * onNewIntent then sends each later intent over a registered channel, or stores it in the same
 * pending fields while a channel field is still null. onActivityResult answers the result held in
 * freigabeErgebnis, and onDestroy releases the transcription and speech handlers.
 */
package de.mirolio.splus;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AutoSettings;
import unnamed.CredentialMethodHandler;
import unnamed.DeviceHandler;
import unnamed.DeviceHolder;
import unnamed.IntentLinkReader;
import unnamed.MapFactory;
import unnamed.NativeChannelSetup;
import unnamed.NotificationChannels;
import unnamed.NotificationHelper2;
import unnamed.Pair;
import unnamed.PlatformCallRouter;
import unnamed.ResultSender;
import unnamed.ScannerHandler;
import unnamed.SpeechShortcutHandler;
import unnamed.StringMatcher;
import unnamed.StringUtils;
import unnamed.SwitchDispatcher;
import unnamed.TranscriptionHandler;
import unnamed.TranslatorPlugin;
import unnamed.VoiceCommandParser;
import unnamed.WalletHandler;
import unnamed.WifiScanHandler;

public final class MainActivity extends FlutterFragmentActivity {
    /**
     * Null until configureFlutterEngine assigns it; while null, onNewIntent stores notification
     * payloads in ausstehend instead of sending them.
     */
    public MethodChannel benachrichtigungen;
    public MethodChannel carChannel;
    /**
     * Holds the payload map from extractIntentPayload (keys aktion, daten, eingabe), or null when
     * the intent carried no notification action.
     */
    public Map ausstehend;
    public SpeechShortcutHandler voiceCommandHandler;
    public TranscriptionHandler transcriptionHandler;

    /**
     * Answered at most once by onActivityResult for FREIGABE_CODE, and cleared before it is
     * answered.
     */
    public MethodChannel.Result freigabeErgebnis;
    /**
     * Request code that onActivityResult takes for itself; any other code goes to the superclass.
     */
    private static final int FREIGABE_CODE = 1441;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent inc = getIntent();
        int fl = inc != null ? inc.getFlags() : 0;
        // A launch from the recents list delivers the original launch intent again, so its route
        // is not applied a second time.
        boolean historyLaunch = (fl & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        // A non-null savedInstanceState means the activity is being recreated, so the route was
        // already handled on the first creation.
        if (savedInstanceState == null && !historyLaunch) {
            String ziel = resolveAction(getIntent());
            if (ziel != null) AutoSettings.pendingRoute = ziel;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; for notification intents, extractIntentPayload also cancels
        // the notification and strips the extras.
        ausstehend = extractIntentPayload(getIntent());
    }

    /**
     * Maps an intent to a route: "sprache:<key>", "stempeln", "chat", "termine", or null. Intents
     * with splus_daten are notification actions handled by extractIntentPayload, so they yield
     * null here.
     */
    public static String resolveAction(Intent intent) {
        if (intent == null) return null;
        if (intent.hasExtra("splus_daten")) return null;

        String act = intent.getStringExtra("splus_aktion");
        // A splus_aktion that matches "sprache:" is decided only by VoiceCommandParser; if parsing
        // gives null, the method returns null without trying the keyword groups below.
        if (act != null && StringMatcher.matches(act, "sprache:", false)) {
            String key = VoiceCommandParser.parse(act);
            return key != null ? "sprache:" + key : null;
        }
        // The feature extra is tried as a voice command only when splus_aktion is absent; a
        // feature that does not parse falls through to keyword matching.
        if (act == null) {
            String feature = intent.getStringExtra("feature");
            if (feature != null) {
                String key = VoiceCommandParser.parse(feature);
                if (key != null) return "sprache:" + key;
            }
        }
        // The source order is splus_aktion, then feature, then the "aktion" query parameter of the
        // data URI.
        String wert = intent.getStringExtra("splus_aktion");
        if (wert == null) wert = intent.getStringExtra("feature");
        if (wert == null) {
            Uri data = intent.getData();
            wert = data != null ? data.getQueryParameter("aktion") : null;
        }
        if (wert == null) return null;

        // Locale.ROOT keeps lowercasing independent of the device language, so keywords such as
        // "clock" still match under a Turkish locale.
        String n = StringUtils.trim(wert.toLowerCase(Locale.ROOT)).toString();
        // The groups are tested in order and the first match wins, so a value matching both a
        // clock keyword and a chat keyword yields "stempeln".
        if (StringMatcher.matches(n, "stempel", false) || StringMatcher.matches(n, "clock", false)) return "stempeln";
        if (StringMatcher.matches(n, "chat", false) || StringMatcher.matches(n, "nachricht", false)
                || StringMatcher.matches(n, "message", false))
            return "chat";
        // Both the "naechst" and the "nächst" spellings are accepted.
        if (StringMatcher.matches(n, "termin", false) || StringMatcher.matches(n, "einsatz", false) ||
                StringMatcher.matches(n, "naechst", false) || StringMatcher.matches(n, "nächst", false) ||
                StringMatcher.matches(n, "appointment", false) || StringMatcher.matches(n, "next", false)) return "termine";
        return null;
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // NotificationChannel exists only from API 26, so older devices skip this block. The
        // channel passes through prepare, create, configure and complete before it is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepare();
            NotificationChannel ct = NotificationChannels.create();
            NotificationChannels.configure(ct);
            NotificationChannels.complete(ct);
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(ct);
        }

        MethodChannel mh = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "de.mirolio.splus/mitteilungen");

        // The same PlatformCallRouter class serves four channels, told apart only by the integer
        // passed with it (0 here, 1 to 3 below).
        mh.setMethodCallHandler(new PlatformCallRouter(this,0));
        // From this point on, onNewIntent sends notification payloads directly instead of storing
        // them in ausstehend.
        benachrichtigungen = mh;

        MethodChannel carCh = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "de.mirolio.splus/auto");

        carCh.setMethodCallHandler(new SwitchDispatcher(1, getApplicationContext(), null));
        // Once this is set, onNewIntent invokes the route on this channel instead of writing
        // AutoSettings.pendingRoute.
        carChannel = carCh;

        // Only the constructor's side effects are used; the instance is not stored.
        new NativeChannelSetup(this, Objects.requireNonNull(getApplicationContext()),
                Objects.requireNonNull(flutterEngine.getDartExecutor().getBinaryMessenger()));

        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();

        // requireNonNull throws a NullPointerException on a null messenger before any channel below is
        // registered.
        Objects.requireNonNull(messenger);

        DeviceHandler devh = new DeviceHandler(this);
        // The channel is assigned before the handler is published in DeviceHolder. onNewIntent
        // reads DeviceHolder.handler and stores the link in pendingLink while the channel is null.
        devh.channel = new MethodChannel(messenger, "de.mirolio.splus/geraete");
        devh.channel.setMethodCallHandler(devh);
        DeviceHolder.handler = devh;

        MethodChannel passkeyChannel = new MethodChannel(messenger, "de.mirolio.splus/passkey");

        passkeyChannel.setMethodCallHandler(new CredentialMethodHandler(this));

        MethodChannel walletChannel = new MethodChannel(messenger, "de.mirolio.splus/wallet");

        walletChannel.setMethodCallHandler(new WalletHandler(this));

        MethodChannel scannerChannel = new MethodChannel(messenger, "de.mirolio.splus/scanner");

        scannerChannel.setMethodCallHandler(new ScannerHandler(this));

        MethodChannel uebersetzenChannel = new MethodChannel(messenger, "de.mirolio.splus/uebersetzen");

        uebersetzenChannel.setMethodCallHandler(new TranslatorPlugin(Objects.requireNonNull(getApplicationContext())));

        MethodChannel wlanChannel = new MethodChannel(messenger, "de.mirolio.splus/wlan");

        wlanChannel.setMethodCallHandler(new WifiScanHandler(this));

        SpeechShortcutHandler voiceHandler = new SpeechShortcutHandler(Objects.requireNonNull(getApplicationContext()));

        MethodChannel voiceChannel = new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                "de.mirolio.splus/sprachbefehl");

        voiceChannel.setMethodCallHandler(voiceHandler);
        // Kept so onDestroy can stop speech and shut down its TextToSpeech.
        voiceCommandHandler = voiceHandler;

        TranscriptionHandler transcriber = new TranscriptionHandler(Objects.requireNonNull(getApplicationContext()));

        MethodChannel transcriptionChannel = new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                "de.mirolio.splus/abschrift");

        transcriptionChannel.setMethodCallHandler(transcriber);
        // Kept so onDestroy can answer a pending transcription result.
        transcriptionHandler = transcriber;

        // This channel and the two below are not stored in fields; nothing else in this class
        // calls into them.
        new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                "de.mirolio.splus/sichtschutz")
                .setMethodCallHandler(new PlatformCallRouter(this, 1));

        new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                "de.mirolio.splus/installation")
                .setMethodCallHandler(new PlatformCallRouter(this, 2));

        new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                "de.mirolio.splus/dateiwahl")
                .setMethodCallHandler(new PlatformCallRouter(this, 3));
    }

    /**
     * Returns a map only when the intent has both splus_daten and splus_aktion. A missing daten
     * becomes "{}", and eingabe is the inline reply text under "splus_eingabe", or null when there
     * is none.
     */
    public final Map extractIntentPayload(Intent intent) {
        if (intent == null || !intent.hasExtra("splus_daten")) return null;
        String aktion = intent.getStringExtra("splus_aktion");
        if (aktion == null) return null;
        String daten = intent.getStringExtra("splus_daten");
        if (daten == null) daten = "{}";
        String eingabe = null;
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        if (results != null) {
            CharSequence t = results.getCharSequence("splus_eingabe");
            eingabe = t != null ? t.toString() : null;
        }
        String tag = intent.getStringExtra("splus_tag");
        int id = intent.getIntExtra("splus_id", -1);
        // splus_id defaults to -1, so the notification is cancelled only when the intent names
        // one; the tag may be null.
        if (id >= 0) new NotificationHelper2(this).notificationManager.cancel(tag, id);
        // Removing these extras makes a second call on the same intent return null, so one tap is
        // delivered only once.
        intent.removeExtra("splus_aktion");
        intent.removeExtra("splus_daten");
        return MapFactory.mapOf(
                new Pair<>("aktion", aktion),
                new Pair<>("daten", daten),
                new Pair<>("eingabe", eingabe)
        );
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link intent returns here even when no DeviceHandler is registered, and in that case
        // the link is not stored anywhere.
        if (IntentLinkReader.readLink(intent) != null) {
            DeviceHandler dh = DeviceHolder.handler;
            if (dh != null) {
                String link = IntentLinkReader.readLink(intent);
                if (link != null) {
                    // Clears the data URI so a later read of this intent object finds no link.
                    intent.setData(null);
                    MethodChannel linkChannel = dh.channel;
                    if (linkChannel == null) dh.pendingLink = link;
                    else linkChannel.invokeMethod("link", Collections.singletonMap("url", link));
                }
            }
            return;
        }
        Map payload = extractIntentPayload(intent);
        if (payload != null) {
            if (benachrichtigungen != null) benachrichtigungen.invokeMethod("aktion", payload);
            else ausstehend = payload;
            return;
        }

        String ziel = resolveAction(intent);
        if (ziel != null) {
            // "stempeln" is invoked as its own method with no arguments; any other route is sent
            // as "oeffnen" with {"ziel": route}, for example {"ziel": "chat"}.
            if (carChannel != null) {
                if (ziel.equals("stempeln"))
                    carChannel.invokeMethod("stempeln", null);
                else
                    carChannel.invokeMethod("oeffnen", Collections.singletonMap("ziel", ziel));
            } else {
                // Stored the same way as in onCreate, for use once the engine is configured.
                AutoSettings.pendingRoute = ziel;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FREIGABE_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        MethodChannel.Result r = freigabeErgebnis;
        // With no pending result the activity result is dropped.
        if (r == null) return;
        // The field is cleared before success is called, so the Flutter result is never answered
        // twice.
        freigabeErgebnis = null;
        ArrayList<String> uris = new ArrayList<>();
        // A cancelled or empty result still answers with an empty list rather than an error.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // ClipData, which carries multiple selections, takes precedence over getData; three
            // chosen files give three URI strings.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++)
                    uris.add(clip.getItemAt(i).getUri().toString());
            } else {
                Uri one = data.getData();
                if (one != null) uris.add(one.toString());
            }
        }
        r.success(uris);
    }

    @Override
    public final void onDestroy() {
        TranscriptionHandler th = transcriptionHandler;
        // From API 33, a transcription still waiting is answered with "fehler", so the Dart caller
        // is not left waiting after the activity is gone.
        if (th != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ResultSender sender = th.pendingResult;
            if (sender != null) sender.send(null, "fehler");
        }
        transcriptionHandler = null;

        SpeechShortcutHandler speechHandler = voiceCommandHandler;
        if (speechHandler != null) {
            speechHandler.stopAll();
            // Throwable is caught so teardown continues and super.onDestroy still runs if shutdown
            // fails.
            try {
                TextToSpeech t = speechHandler.tts;
                if (t != null) t.shutdown();
            } catch (Throwable ignored) {
            }
            speechHandler.tts = null;
            // Resetting ttsReady keeps the handler from counting as ready after its engine has
            // been shut down.
            speechHandler.ttsReady = false;
        }
        voiceCommandHandler = null;
        super.onDestroy();
    }
}
