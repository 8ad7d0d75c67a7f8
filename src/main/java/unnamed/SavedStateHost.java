package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the saved state of its savers, each under its key. */
public final class SavedStateHost {
    public final Map<String, StateSaver> savers = new LinkedHashMap<>();

    public static Bundle saveState(SavedStateHost host) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, StateSaver> entry : host.savers.entrySet()) {
            bundle.putBundle(entry.getKey(), entry.getValue().createBundle());
        }
        return bundle;
    }
}
