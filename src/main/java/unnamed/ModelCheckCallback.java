package unnamed;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Answers "verfuegbar" from the downloaded translation models: both languages are supported; "fehlend" lists
 * the languages (source, then target) whose model is not on the device (English needs none), "modell_da" is true
 * when none is missing, and "system_fragt" when a missing model must first be loaded with the user's consent.
 */
public final class ModelCheckCallback implements OneArgFunction {
    public final String from;
    public final String to;
    public final MethodChannel.Result result;

    public ModelCheckCallback(String from, String to, MethodChannel.Result result, int kind) {
        this.from = from;
        this.to = to;
        this.result = result;
    }

    @Override
    public final Object invoke(Object models) {
        HashSet<String> present = new HashSet<>();
        present.add("en");
        for (Object model : (Collection<?>) models) {
            present.add(((TranslateRemoteModel) model).getLanguage());
        }
        ArrayList<String> missing = new ArrayList<>();
        for (String language : new String[] { from, to }) {
            if (language != null && !present.contains(language) && !missing.contains(language)) {
                missing.add(language);
            }
        }
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("unterstuetzt", Boolean.TRUE);
        answer.put("modell_da", missing.isEmpty());
        answer.put("system_fragt", !missing.isEmpty());
        answer.put("fehlend", missing);
        result.success(answer);
        return null;
    }
}
