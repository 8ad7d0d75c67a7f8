/*
 * Handles Flutter method-channel calls for on-device translation with ML Kit. It can translate one
 * text or a list, report whether a language pair's models are present, and download a language
 * model. Calls are dispatched by method name, and any name that is not matched gets
 * notImplemented. A translation chains one Task per non-empty entry through translateFrom and
 * replies once, after the last entry. The availability and download paths share one
 * RemoteModelManager, obtained through a LazyValue on first use.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TranslatorPlugin implements MethodChannel.MethodCallHandler {
    public final Context context;
    public final LazyValue modelManager;

    public TranslatorPlugin(Context context) {
        this.context = context;
        // The model manager is built only when getValue is first called, so translate-only use
        // never creates it.
        this.modelManager = new LazyValue(new ModelManagerFactory(14));
    }

    public static String toMlKitLanguage(String tag) {
        // Null and empty tags both map to null, which callers treat as an unsupported language.
        if (tag == null || StringUtils.isEmpty(tag)) {
            return null;
        }
        // Lower-casing with Locale.ROOT keeps the result independent of the device locale, so "DE"
        // becomes "de". fromLanguageTag returns null for tags ML Kit does not support.
        return TranslateLanguage.fromLanguageTag(tag.toLowerCase(Locale.ROOT));
    }

    /**
     * Translates entries one at a time from index, and each next step starts from the previous
     * success callback. Results are appended in input order. When all entries are done, the
     * translator is closed. If the caller sent a list (requested non-null), the reply is the whole
     * list. Otherwise it is the first result, or "" if there is none.
     */
    public static final void translateFrom(int index, Translator translator, MethodChannel.Result result, ArrayList done, List texts, List requested) {
        Object firstOrNull;
        // Past the last entry the chain ends: the translator is released before the single reply
        // is sent.
        if (index >= texts.size()) {
            translator.close();
            if (requested == null) {
                firstOrNull = (String) CollectionUtils.firstOrNull(done);
                if (firstOrNull == null) {
                    firstOrNull = "";
                }
            } else {
                firstOrNull = done;
            }
            result.success(firstOrNull);
            return;
        }
        String text = (String) texts.get(index);
        // Empty entries are copied through without a translation task, and the recursion is
        // synchronous, so each consecutive empty entry adds a stack frame.
        if (StringUtils.isEmpty(text)) {
            done.add(text);
            translateFrom(index + 1, translator, result, done, texts, requested);
        } else {
            Task translate = translator.translate(text);
            // The continuation carries every argument of this step, so the next step can resume
            // from the same index with the same collected results and reply target.
            SuccessListenerAdapter successListenerAdapter = new SuccessListenerAdapter(13, new TranslateContinuation(index, translator, result, done, texts, requested));
            TaskImpl task = (TaskImpl) translate;
            // The success listener runs on the TaskExecutorHolder.MAIN executor, while the failure
            // listener is registered without an explicit executor.
            task.addOnSuccessListener(TaskExecutorHolder.MAIN, successListenerAdapter);
            task.addOnFailureListener(new SwitchDispatcher(20, translator, result));
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String method = methodCall.method;
        if (method != null) {
            int hashCode = method.hashCode();
            // Switching on hashCode picks a candidate branch, and the equals check rejects other
            // names that share the hash; a rejected name breaks out to notImplemented.
            switch (hashCode) {
                case -2079191104:
                    if (method.equals("uebersetzen")) {
                        String sourceTag = methodCall.argument("von");
                        // Only a missing "von" defaults to "de"; an empty string is kept, maps to
                        // null below and produces the error reply.
                        if (sourceTag == null) {
                            sourceTag = "de";
                        }
                        String source = toMlKitLanguage(sourceTag);
                        // "nach" has no default, so leaving it out gives the "nicht_unterstuetzt"
                        // error.
                        String target = toMlKitLanguage(methodCall.argument("nach"));
                        if (source == null || target == null) {
                            result.error("nicht_unterstuetzt", "Sprache wird nicht unterstützt.", null);
                            return;
                        }
                        List texts = methodCall.argument("texte");
                        Object entries;
                        // A "texte" list takes precedence; otherwise "text" is wrapped as a
                        // one-element list, with null becoming "". The same choice later decides
                        // whether the reply is a list or a single string.
                        if (texts == null) {
                            String text = methodCall.argument("text");
                            entries = ArrayUtils.singletonList(text == null ? "" : text);
                        } else {
                            entries = texts;
                        }
                        // Identical languages are echoed back without creating a translator; for
                        // example "de" to "DE" returns the input, unwrapped to its first element
                        // when a single text was sent.
                        if (source.equals(target)) {
                            if (texts == null) {
                                entries = CollectionUtils.firstOrNull((List) entries);
                            }
                            result.success(entries);
                            return;
                        }
                        TranslatorOptions build = new TranslatorOptions.Builder()
                                .setSourceLanguage(source)
                                .setTargetLanguage(target)
                                .build();
                        Translator client = Translation.getClient(build);
                        // The result list is presized to the entry count, and texts, which may be
                        // null, is passed so the final step knows which reply shape to use.
                        translateFrom(0, client, result, new ArrayList(((List) entries).size()), (List) entries, texts);
                        return;
                    }
                    break;
                case 1010965439:
                    if (method.equals("verfuegbar")) {
                        String targetTag = methodCall.argument("nach");
                        String sourceTag = methodCall.argument("von");
                        String target = toMlKitLanguage(targetTag);
                        // The source language is optional here, and an absent one is passed on as
                        // null.
                        String source = sourceTag != null ? toMlKitLanguage(sourceTag) : null;
                        // An unsupported target, or a source that was given but is unsupported
                        // (including an empty string), gets a map with every flag false and an
                        // empty "fehlend" list, without querying ML Kit.
                        if (target == null || (sourceTag != null && source == null)) {
                            result.success(MapFactory.fromPairs(new Pair[]{new Pair("unterstuetzt", Boolean.FALSE), new Pair("modell_da", Boolean.FALSE), new Pair("system_fragt", Boolean.FALSE), new Pair("fehlend", EmptyLists.EMPTY)}));
                            return;
                        }
                        // The downloaded translate models are queried asynchronously; the callback
                        // receives both language codes and the reply target, with source possibly
                        // null.
                        Task downloadedModels = ((RemoteModelManager) modelManager.getValue()).getDownloadedModels(TranslateRemoteModel.class);
                        SuccessListenerAdapter successListenerAdapter = new SuccessListenerAdapter(14, new ModelCheckCallback(source, target, result, 7));
                        TaskImpl task = (TaskImpl) downloadedModels;
                        task.addOnSuccessListener(TaskExecutorHolder.MAIN, successListenerAdapter);
                        task.addOnFailureListener(new FailureListener(result, 5));
                        return;
                    }
                    break;
                case 1167274453:
                    if (method.equals("modellLaden")) {
                        String language = toMlKitLanguage(methodCall.argument("sprache"));
                        if (language == null) {
                            result.error("nicht_unterstuetzt", "Sprache wird nicht unterstützt.", null);
                            return;
                        } else if (language.equals("en")) {
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            Object systemService = this.context.getSystemService("connectivity");
                            // getSystemService is asked for the connectivity service by its string
                            // name, and any result that is not a ConnectivityManager is treated as
                            // no network.
                            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                            if (connectivityManager != null) {
                                // getActiveNetwork returns null when the device has no default
                                // network, which leads to the "kein_wlan" error.
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                    // download only over Wi-Fi or Ethernet
                                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                                        // The download also carries ML Kit's own requireWifi
                                        // condition, in addition to the transport check above.
                                        Task download = ((RemoteModelManager) modelManager.getValue()).download(new TranslateRemoteModel.Builder(language).build(), new DownloadConditions.Builder().requireWifi().build());
                                        SuccessListenerAdapter successListenerAdapter = new SuccessListenerAdapter(12, new DownloadSuccessCallback(result, 3));
                                        TaskImpl downloadTask = (TaskImpl) download;
                                        downloadTask.addOnSuccessListener(TaskExecutorHolder.MAIN, successListenerAdapter);
                                        downloadTask.addOnFailureListener(new FailureListener(result, 4));
                                        return;
                                    }
                                }
                            }
                            // Reached when the connectivity manager, active network or
                            // capabilities are missing, or when the network is neither Wi-Fi nor
                            // Ethernet.
                            result.error("kein_wlan", "Nur im WLAN.", null);
                            return;
                        }
                    }
                    break;
            }
        }
        // Reached for a null method name, an unknown name, or a hash match whose equals check
        // failed.
        result.notImplemented();
    }
}
