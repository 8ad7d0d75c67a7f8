/*
 * Serves Flutter method-channel calls for speaking text, on-device speech recognition and
 * voice-command shortcuts. Speech uses one lazily created TextToSpeech engine: requests arriving
 * before it is ready wait in pendingCalls, and started utterances keep their Dart Result in
 * utteranceResults under a generated id until a completion task posted to the main-thread handler
 * answers it. Recognition allows one session at a time, held in recognizer and pendingResult,
 * ended through finishRecognition or a 12 second timeout. updateShortcuts removes shortcuts for
 * unselected commands and then publishes one per selected entry with the platform ShortcutManager.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import androidx.core.google.shortcuts.ShortcutInfoChangeListenerImpl;
import androidx.core.graphics.drawable.IconCompat;

import de.mirolio.splus.MainActivity;
import de.mirolio.splus.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Empfaengt die Methodenaufrufe aus Dart und fuehrt sie nativ aus: Vorlesen (TTS),
 * Sprache aufnehmen (On-Device SpeechRecognizer) und die Sprachbefehle als
 * Kurzbefehle (Shortcuts) auf App-Symbolen verwalten.
 */
public final class SpeechShortcutHandler implements MethodChannel.MethodCallHandler {

    public final Context context;
    /**
     * Bound to the main looper; utterance completions and the recognition timeout run on it.
     */
    public final Handler handler;

    public TextToSpeech tts;
    /**
     * Speech goes straight to the engine only when the engine exists and this flag is true;
     * otherwise the request is queued.
     */
    public boolean ttsReady;

    /**
     * Speak requests received while the engine was missing or not ready; stopAll answers each with
     * false and clears the list.
     */
    public final ArrayList<PendingSpeech> pendingCalls = new ArrayList<>();
    /**
     * Keyed by utterance id so a later completion can find the Result it must answer; insertion
     * order makes stopAll visit the oldest first.
     */
    public final LinkedHashMap<String, MethodChannel.Result> utteranceResults = new LinkedHashMap<>();
    /**
     * Pre-incremented before use, so the first utterance id is built from 1 with the prefix
     * splus_.
     */
    public int utteranceCounter;

    public SpeechRecognizer recognizer;
    /**
     * Set together with recognizer when listening starts and cleared together in
     * finishRecognition.
     */
    public MethodChannel.Result pendingResult;

    public SpeechShortcutHandler(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    // --- Vorlesen --------------------------------------------------------------

    public void postUtteranceDone(String utteranceId, boolean completed) {
        // The completion is posted as a main-thread task instead of running inline, also for the
        // immediate failure case in speakNow.
        handler.post(new UtteranceDoneTask(2, this, utteranceId, completed));
    }

    /**
     * The Result is stored under its new id before speak is called, so a completion for that id
     * always finds it. QUEUE_FLUSH drops anything the engine is still saying; if speak does not
     * return SUCCESS, the utterance is reported as not completed straight away. Example: the third
     * spoken text gets counter value 3.
     */
    public void speakNow(TextToSpeech engine, String text, String language, MethodChannel.Result result) {
        engine.setLanguage(Locale.forLanguageTag(language));
        String utteranceId = IdFormatter.format(++utteranceCounter, "splus_");
        utteranceResults.put(utteranceId, result);
        if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), utteranceId)
                != TextToSpeech.SUCCESS) {
            postUtteranceDone(utteranceId, false);
        }
    }

    /**
     * Stopping must not throw, so engine errors are ignored. Every open utterance, and every speak
     * request still waiting for the engine, is then answered with false, and any running
     * recognition ends with an empty string.
     */
    public void stopAll() {
        try {
            TextToSpeech engine = tts;
            if (engine != null) {
                engine.stop();
            }
        } catch (Throwable ignored) {
        }
        Iterator<String> iterator = CollectionUtils.toList(utteranceResults.keySet()).iterator();
        while (iterator.hasNext()) {
            String utteranceId = iterator.next();
            postUtteranceDone(utteranceId, false);
        }
        // Queued requests were never handed to the engine, so they are answered with false here
        // directly rather than through the handler, then cleared so they cannot be answered twice.
        for (PendingSpeech speech : pendingCalls) {
            speech.result.success(Boolean.FALSE);
        }
        pendingCalls.clear();
        finishRecognition("");
    }

    // --- Aufnehmen -------------------------------------------------------------

    public void finishRecognition(String result) {
        // Both fields are read and nulled before anything else, so a second call, such as a
        // timeout firing after a result, finds nothing and answers nothing. Errors from cancel or
        // destroy are swallowed so the waiting Result is still answered.
        SpeechRecognizer current = recognizer;
        recognizer = null;
        MethodChannel.Result r = pendingResult;
        pendingResult = null;
        if (current != null) {
            try {
                current.cancel();
                current.destroy();
            } catch (Throwable ignored) {
            }
        }
        if (r != null) {
            r.success(result);
        }
    }

    // --- Kurzbefehle -----------------------------------------------------------

    public static final List<String> voiceCommandKeys =
            ArrayUtils.listOf(new String[]{"naechster", "heute", "stempeln", "chat", "freigaben", "meldungen", "termin_neu"});

    /**
     * First pass collects the ids of entries that are known command keys; every known key not
     * among them is removed as sprache_ plus key. Example: entries heute, foo and chat leave heute
     * and chat enabled, remove the other five and ignore foo. Each item is cast to Map, so a
     * non-map entry throws and ends the update; the caller catches it.
     */
    public void updateShortcuts(List<?> list) {
        ShortcutManager manager = null;
        ArrayList<String> enabled = new ArrayList<>();
        for (Object item : list) {
            Object idValue = ((Map<?, ?>) item).get("id");
            String key = idValue instanceof String ? (String) idValue : null;
            if (key != null && voiceCommandKeys.contains(key)) {
                enabled.add(key);
            }
        }
        // Deaktivierte und nicht mehr vorhandene Kurzbefehle entfernen
        ArrayList<String> remove = new ArrayList<>();
        for (String key : voiceCommandKeys) {
            if (!enabled.contains(key)) {
                remove.add(key);
            }
        }
        ArrayList<String> removeIds = new ArrayList<>(ListUtils.sizeOrDefault(remove));
        for (String key : remove) {
            removeIds.add("sprache_" + key);
        }
        // When every known key is enabled there is nothing to remove and the call is skipped.
        if (!removeIds.isEmpty()) {
            ShortcutHelper.removeShortcuts(context, removeIds);
        }
        // Gewaehlte Kurzbefehle anlegen / aktualisieren
        int index = 0;
        for (Object item : list) {
            // position counts every list item, skipped ones included, so rank follows the entry's
            // place in the Dart list: the item at index 1 gets rank 11.
            int position = index;
            index++;
            // position can only be negative after the int counter overflows.
            if (position < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            Map<?, ?> map = (Map<?, ?>) item;
            Object idValue = map.get("id");
            String key = idValue instanceof String ? (String) idValue : null;
            if (key == null || !voiceCommandKeys.contains(key)) {
                continue;
            }
            Object shortValue = map.get("kurz");
            // Labels fall back in a chain: a missing or blank kurz uses the key, a missing or
            // blank lang uses the short label. Example: id chat with kurz as a single space gives
            // chat for both labels.
            String shortLabelRaw = shortValue instanceof String ? (String) shortValue : "";
            String shortLabel = StringUtils.isBlank(shortLabelRaw) ? key : shortLabelRaw;
            Object longValue = map.get("lang");
            String longLabelRaw = longValue instanceof String ? (String) longValue : "";
            String longLabel = StringUtils.isBlank(longLabelRaw) ? shortLabel : longLabelRaw;
            Object categoriesValue = map.get("merkmale");
            // Non-string entries of merkmale are dropped; if none remain, the short label becomes
            // the single feature.
            List<?> categories = categoriesValue instanceof List ? (List<?>) categoriesValue : EmptyLists.INSTANCE;
            ArrayList<String> categoryStrings = new ArrayList<>();
            for (Object c : categories) {
                String text = c instanceof String ? (String) c : null;
                if (text != null) {
                    categoryStrings.add(text);
                }
            }
            List<String> features = categoryStrings;
            if (categoryStrings.isEmpty()) {
                features = ArrayUtils.listOfSingle(shortLabel);
            }
            // Explicitly targets MainActivity in this package and carries the action as the extra
            // splus_aktion, e.g. sprache:heute.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setClassName(context.getPackageName(), MainActivity.class.getName())
                    .putExtra("splus_aktion", "sprache:" + key);
            Intent[] intents = {intent};
            ShortcutBuilder builder = new ShortcutBuilder(context, "sprache_" + key);
            ShortcutInfoData data = builder.info;
            // Labels go through StringUtils.truncate with limits 24 for the short and 48 for the
            // long label.
            data.shortLabel = StringUtils.truncate(24, shortLabel);
            data.longLabel = StringUtils.truncate(48, longLabel);
            data.icon = IconCompat.createWithResource(
                    context.getResources(), context.getPackageName(), R.drawable.tastiatur
            );
            data.intents = intents;
            data.rank = position + 10;
            // The capability set and parameter maps are created on first use; the feature list is
            // stored as the feature parameter of OPEN_APP_FEATURE.
            if (builder.capabilities == null) {
                builder.capabilities = new HashSet<>();
            }
            builder.capabilities.add("actions.intent.OPEN_APP_FEATURE");
            if (!features.isEmpty()) {
                if (builder.capabilityParams == null) {
                    builder.capabilityParams = new HashMap<>();
                }
                if (builder.capabilityParams.get("actions.intent.OPEN_APP_FEATURE") == null) {
                    builder.capabilityParams.put("actions.intent.OPEN_APP_FEATURE", new HashMap<>());
                }
                builder.capabilityParams.get("actions.intent.OPEN_APP_FEATURE")
                        .put("feature", features);
            }
            data.excludedSurfaces = 1;
            ShortcutInfoData info = builder.build();
            // On API 32 or lower, a shortcut whose excludedSurfaces has bit 1 set is only handed
            // to the change listeners and is never given to ShortcutManager.
            if (Build.VERSION.SDK_INT <= 32 && (info.excludedSurfaces & 1) != 0) {
                ArrayList<?> listeners = ShortcutHelper.getChangeListeners(context);
                for (Object listener : listeners) {
                    ((ShortcutInfoChangeListenerImpl) listener).a(Collections.singletonList(info));
                }
            } else {
                // The limit comes from ShortcutManager on API 25 and above and is 5 below that; a
                // limit of 0 publishes nothing.
                int maxShortcuts = Build.VERSION.SDK_INT >= 25
                        ? context.getSystemService(ShortcutManager.class).getMaxShortcutCountPerActivity()
                        : 5;
                final ShortcutInfoData shortcut = info;
                if (maxShortcuts != 0) {
                    // On API 29 or lower, icons of type 6 or 4 are read through their URI and
                    // replaced by an in-memory bitmap icon, type 5 for 6 and type 1 otherwise; if
                    // the stream or decoding yields null the original icon is kept.
                    if (Build.VERSION.SDK_INT <= 29 && shortcut.icon != null) {
                        int iconType = shortcut.icon.mType;
                        if (iconType == 6 || iconType == 4) {
                            Bitmap bitmap;
                            int i = shortcut.icon.mType;
                            InputStream inputStream = shortcut.icon.getUriInputStream(context);
                            if (inputStream != null && (bitmap = BitmapFactory.decodeStream(inputStream)) != null) {
                                IconCompat iconCompat = i == 6
                                        ? new IconCompat(5)
                                        : new IconCompat(1);
                                iconCompat.mObj1 = bitmap;
                                shortcut.icon = iconCompat;
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        context.getSystemService(ShortcutManager.class)
                                .pushDynamicShortcut(shortcut.toShortcutInfo());
                    } else if (Build.VERSION.SDK_INT >= 25) {
                        manager = context.getSystemService(ShortcutManager.class);
                        if (manager.isRateLimitingActive()) {
                            continue;
                        }
                        List<ShortcutInfo> existing = manager.getDynamicShortcuts();
                        if (existing.size() >= maxShortcuts) {
                            String idToRemove = ShortcutIds.pickIdToRemove(existing);
                            manager.removeDynamicShortcuts(Arrays.asList(idToRemove));
                        }
                        ShortcutManagerHelper.addDynamicShortcuts(manager, Arrays.asList(shortcut.toShortcutInfo()));
                    }
                    ShortcutStore db = ShortcutHelper.getShortcutStore(context);
                    try {
                        List<ShortcutInfoData> existing = new ArrayList<>();
                        if (existing.size() >= maxShortcuts) {
                            String idToRemove = null;
                            int maxRank = -1;
                            for (ShortcutInfoData s : existing) {
                                int m = s.rank;
                                if (m > maxRank) {
                                    maxRank = m;
                                    idToRemove = s.id;
                                }
                            }
                            Arrays.asList(idToRemove);
                        }
                        Arrays.asList(shortcut);
                    } catch (Exception ignored) {
                    } finally {
                        // Runs even if the block above throws, so listeners are notified and usage
                        // is reported for every shortcut that got this far.
                        ArrayList<?> listeners = ShortcutHelper.getChangeListeners(context);
                        for (Object listener : listeners) {
                            ((ShortcutInfoChangeListenerImpl) listener).a(Collections.singletonList(shortcut));
                        }
                        ShortcutHelper.reportShortcutUsed(context, shortcut.id);
                    }
                }
            }
        }
    }

    // --- Methodenaufruf --------------------------------------------------------

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Speech and recognition calls without a sprache argument use the tag de.
        String language = call.argument("sprache");
        if (language == null) {
            language = "de";
        }
        // A null method name falls through to notImplemented.
        switch (call.method != null ? call.method : "") {
            case "sprechen": {
                String text = call.argument("text");
                if (text == null) {
                    text = "";
                }
                // Blank text is answered with true at once, without creating an engine.
                if (StringUtils.isBlank(text)) {
                    result.success(Boolean.TRUE);
                    return;
                }
                TextToSpeech engine = tts;
                // The engine is created only when missing, so while it initialises further
                // requests only join the queue; it is built on the application context.
                if (engine != null && ttsReady) {
                    speakNow(engine, text, language, result);
                } else {
                    pendingCalls.add(new PendingSpeech(text, language, result));
                    if (engine == null) {
                        Context appContext = context.getApplicationContext();
                        tts = new TextToSpeech(appContext, new TtsInitListener(this));
                    }
                }
                break;
            }
            case "stopp": {
                stopAll();
                // stopAll has already answered every open request, so only the stop call itself is
                // answered here.
                result.success(null);
                return;
            }
            case "hoerenMoeglich": {
                // On-device recognition is reported only from API 33 on, matching the check in
                // hoeren.
                boolean available = Build.VERSION.SDK_INT >= 33
                        && SpeechRecognizer.isOnDeviceRecognitionAvailable(context);
                result.success(available);
                break;
            }
            case "hoeren": {
                if (Build.VERSION.SDK_INT >= 33 && SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
                    // Missing RECORD_AUDIO permission answers with the error code keine_erlaubnis;
                    // an unsupported device or failed creation answers nicht_auf_geraet.
                    if (PermissionChecker.check(context, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        result.error("keine_erlaubnis", null, null);
                        return;
                    }
                    // Any running session is answered with an empty string before its fields are
                    // replaced by the new one.
                    finishRecognition("");
                    SpeechRecognizer created;
                    try {
                        created = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
                    } catch (Exception e) {
                        result.error("nicht_auf_geraet", null, null);
                        return;
                    }
                    Runnable zeitablauf;
                    // Fields are set before startListening so listener callbacks arriving during
                    // start already find the recognizer and Result.
                    recognizer = created;
                    pendingResult = result;
                    created.setRecognitionListener(new OnDeviceRecognitionListener(this));
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.forLanguageTag(language).toLanguageTag())
                            .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
                            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                    try {
                        created.startListening(intent);
                    } catch (Exception e) {
                        // A failed start is answered with an empty string rather than an error.
                        finishRecognition("");
                        return;
                    }
                    // The timeout task receives the recognizer it was created for and runs 12000
                    // ms later on the main thread.
                    zeitablauf = new RecognitionTimeout(28, this, created);
                    handler.postDelayed(zeitablauf, 12000L);
                    // The Result is not answered here; it is held in pendingResult until
                    // finishRecognition runs.
                    break;
                }
                result.error("nicht_auf_geraet", null, null);
                return;
            }
            case "kurzbefehleSetzen": {
                List<?> liste = call.argument("liste");
                // A missing list counts as empty, which makes updateShortcuts remove all seven
                // command shortcuts.
                if (liste == null) {
                    liste = EmptyLists.INSTANCE;
                }
                try {
                    // Errors while updating are swallowed, so Dart always receives null.
                    updateShortcuts(liste);
                } catch (Exception ignored) {
                }
                result.success(null);
                return;
            }
            case "kurzbefehleLeeren": {
                try {
                    // Removes the ids of all seven command keys in one call, whatever is currently
                    // published, and always answers null.
                    ArrayList<String> ids = new ArrayList<>(ListUtils.sizeOrDefault(voiceCommandKeys));
                    for (String key : voiceCommandKeys) {
                        ids.add("sprache_" + key);
                    }
                    ShortcutHelper.removeShortcuts(context, ids);
                } catch (Exception ignored) {
                }
                result.success(null);
                return;
            }
            default: {
                result.notImplemented();
                break;
            }
        }
    }
}
