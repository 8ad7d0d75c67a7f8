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

/**
 * Method channel handler. "uebersetzen" translates text, "verfuegbar" reports model availability
 * and "modellLaden" downloads a model. Null or unknown method names get notImplemented.
 */
public final class TranslatorPlugin implements MethodChannel.MethodCallHandler {
    public final Context context;
    public final LazyValue modelManager;

    public TranslatorPlugin(Context context) {
        this.context = context;
        ModelManagerFactory modelManagerFactory = new ModelManagerFactory(14);
        // The remote model manager is only built on the first getValue call.
        this.modelManager = new LazyValue(modelManagerFactory);
    }

    /**
     * Returns null for null or empty input and for tags ML Kit does not support. Lowercasing uses
     * Locale.ROOT so the result does not depend on the device locale.
     */
    public static String toMlKitLanguage(String str) {
        if (str == null || StringUtils.isEmpty(str)) {
            return null;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return TranslateLanguage.fromLanguageTag(lowerCase);
    }

    /**
     * Translates entries one at a time from index i, and each next step starts from the previous
     * success callback. Results are appended in input order. When all entries are done, the
     * translator is closed. If the caller sent a list (list2 non-null), the reply is the whole
     * list. Otherwise it is the first result, or "" if there is none.
     */
    public static final void translateFrom(int i, Translator translator, MethodChannel.Result result, ArrayList arrayList, List list, List list2) {
        Object firstOrNull;
        Object obj = arrayList;
        if (i >= list.size()) {
            translator.close();
            if (list2 == null) {
                firstOrNull = (String) CollectionUtils.firstOrNull(arrayList);
                if (firstOrNull == null) {
                    firstOrNull = "";
                }
            } else {
                firstOrNull = obj;
            }
            result.success(firstOrNull);
            return;
        }
        String str = (String) list.get(i);
        // Empty entries skip the translator but still take their slot, so output positions match
        // input positions.
        if (StringUtils.isEmpty(str)) {
            arrayList.add(str);
            translateFrom(i + 1, translator, result, arrayList, list, list2);
        } else {
            Task translate = translator.translate(str);
            TranslateContinuation translateContinuation = new TranslateContinuation(i, translator, result, arrayList, list, list2);
            SuccessListenerAdapter successListenerAdapter = new SuccessListenerAdapter(13, translateContinuation);
            TaskImpl task = (TaskImpl) translate;
            // Listeners run on the main thread, where the Flutter result must be answered.
            task.addOnSuccessListener(TaskExecutorHolder.MAIN, successListenerAdapter);
            task.addOnFailureListener(new SwitchDispatcher(20, translator, result));
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String str = methodCall.method;
        if (str != null) {
            int hashCode = str.hashCode();
            LazyValue lazyValue = this.modelManager;
            switch (hashCode) {
                case -2079191104:
                    if (str.equals("uebersetzen")) {
                        String str2 = (String) methodCall.argument("von");
                        if (str2 == null) {
                            // The source language defaults to German when absent.
                            str2 = "de";
                        }
                        String mlKitLanguage = toMlKitLanguage(str2);
                        String mlKitLanguage2 = toMlKitLanguage((String) methodCall.argument("nach"));
                        if (mlKitLanguage == null || mlKitLanguage2 == null) {
                            result.error("nicht_unterstuetzt", "Sprache wird nicht unterstützt.", null);
                            return;
                        }
                        List list = (List) methodCall.argument("texte");
                        Object singletonList;
                        // Without "texte", the single "text" (null becomes "") is wrapped in a
                        // one-element list.
                        if (list == null) {
                            String text = (String) methodCall.argument("text");
                            singletonList = ArrayUtils.singletonList(text == null ? "" : text);
                        } else {
                            singletonList = list;
                        }
                        // When source and target are the same, the input is returned untranslated
                        // and no client is created.
                        if (mlKitLanguage.equals(mlKitLanguage2)) {
                            if (list == null) {
                                singletonList = CollectionUtils.firstOrNull((List) singletonList);
                            }
                            result.success(singletonList);
                            return;
                        }
                        TranslatorOptions build = new TranslatorOptions.Builder()
                                .setSourceLanguage(mlKitLanguage)
                                .setTargetLanguage(mlKitLanguage2)
                                .build();
                        Translator client = Translation.getClient(build);
                        // The output list is presized to the input count.
                        translateFrom(0, client, result, new ArrayList(((List) singletonList).size()), (List) singletonList, list);
                        return;
                    }
                    break;
                case 1010965439:
                    if (str.equals("verfuegbar")) {
                        String str3 = (String) methodCall.argument("nach");
                        String str4 = (String) methodCall.argument("von");
                        String mlKitLanguage3 = toMlKitLanguage(str3);
                        String mlKitLanguage4 = str4 != null ? toMlKitLanguage(str4) : null;
                        // The target language is required. A source language is optional, but if
                        // given it must be supported. Otherwise the reply is all false with an
                        // empty "fehlend".
                        if (mlKitLanguage3 == null || (str4 != null && mlKitLanguage4 == null)) {
                            result.success(MapFactory.fromPairs(new HostRule[]{new HostRule("unterstuetzt", Boolean.FALSE), new HostRule("modell_da", Boolean.FALSE), new HostRule("system_fragt", Boolean.FALSE), new HostRule("fehlend", EmptyLists.EMPTY)}));
                            return;
                        }
                        RemoteModelManager remoteModelManager = (RemoteModelManager) lazyValue.getValue();
                        Task downloadedModels = remoteModelManager.getDownloadedModels(TranslateRemoteModel.class);
                        // Downloaded translation models are listed and handed, together with both
                        // languages, to ModelCheckCallback.
                        ModelCheckCallback modelCheckCallback = new ModelCheckCallback(mlKitLanguage4, mlKitLanguage3, result, 7);
                        SuccessListenerAdapter successListenerAdapter = new SuccessListenerAdapter(14, modelCheckCallback);
                        TaskImpl task = (TaskImpl) downloadedModels;
                        task.addOnSuccessListener(TaskExecutorHolder.MAIN, successListenerAdapter);
                        task.addOnFailureListener(new FailureListener(result, 5));
                        return;
                    }
                    break;
                case 1167274453:
                    if (str.equals("modellLaden")) {
                        String mlKitLanguage5 = toMlKitLanguage((String) methodCall.argument("sprache"));
                        if (mlKitLanguage5 == null) {
                            result.error("nicht_unterstuetzt", "Sprache wird nicht unterstützt.", null);
                            return;
                        } else if (mlKitLanguage5.equals("en")) {
                            result.success(Boolean.TRUE);
                            return;
                        } else {
                            // A download starts only with an active network whose capabilities
                            // report Wi-Fi or Ethernet.
                            Object systemService = this.context.getSystemService("connectivity");
                            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                            if (connectivityManager != null) {
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                    // download only over Wi-Fi or Ethernet
                                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3))) {
                                        RemoteModelManager remoteModelManager2 = (RemoteModelManager) lazyValue.getValue();
                                        Task download = remoteModelManager2.download(new TranslateRemoteModel.Builder(mlKitLanguage5).build(), new DownloadConditions.Builder().requireWifi().build());
                                        DownloadSuccessCallback downloadSuccessCallback = new DownloadSuccessCallback(result, 3);
                                        SuccessListenerAdapter successListenerAdapter2 = new SuccessListenerAdapter(12, downloadSuccessCallback);
                                        TaskImpl downloadTask = (TaskImpl) download;
                                        downloadTask.addOnSuccessListener(TaskExecutorHolder.MAIN, successListenerAdapter2);
                                        downloadTask.addOnFailureListener(new FailureListener(result, 4));
                                        return;
                                    }
                                }
                            }
                            // Every other case reaches here: no connectivity service, no active
                            // network, no capabilities, or another transport.
                            result.error("kein_wlan", "Nur im WLAN.", null);
                            return;
                        }
                    }
                    break;
            }
        }
        result.notImplemented();
    }
}
