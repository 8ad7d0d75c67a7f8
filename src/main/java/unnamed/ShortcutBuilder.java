package unnamed;

import android.content.Context;
import android.os.PersistableBundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Builds a shortcut: the data in info, plus the capabilities (app actions) it binds and their parameters, which
 * build() puts into the shortcut's categories and extras. requests: the open operations it keeps by key.
 */
public final class ShortcutBuilder {
    public final ShortcutInfoData info;
    public HashSet<String> capabilities;
    public HashMap<String, Map<String, List<String>>> capabilityParams;
    public RequestMap requests;

    public ShortcutBuilder(Context context, String id) {
        this.info = new ShortcutInfoData(context, id);
    }

    public final ShortcutInfoData build() {
        if (info.shortLabel == null || info.shortLabel.length() == 0) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }
        if (info.intents == null || info.intents.length == 0) {
            throw new IllegalArgumentException("Shortcut must have an intent");
        }
        if (capabilities != null) {
            if (info.categories == null) {
                info.categories = new HashSet<>();
            }
            info.categories.addAll(capabilities);
        }
        if (capabilityParams != null) {
            if (info.extras == null) {
                info.extras = new PersistableBundle();
            }
            // per capability: its parameter names, and each parameter's values under "capability/parameter"
            for (Map.Entry<String, Map<String, List<String>>> capability : capabilityParams.entrySet()) {
                addEntry(info, capability);
            }
        }
        return info;
    }

    /** Puts one capability's parameter names, and each parameter's values, into the shortcut's extras. */
    public final void addEntry(ShortcutInfoData info, Map.Entry capability) {
        if (info.extras == null) {
            info.extras = new PersistableBundle();
        }
        String name = (String) capability.getKey();
        Map<String, List<String>> params = (Map<String, List<String>>) capability.getValue();
        info.extras.putStringArray(name, params.keySet().toArray(new String[0]));
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            List<String> values = param.getValue();
            info.extras.putStringArray(name + "/" + param.getKey(),
                    values == null ? new String[0] : values.toArray(new String[0]));
        }
    }
}
