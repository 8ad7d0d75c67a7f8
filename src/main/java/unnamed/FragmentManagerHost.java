package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Keeps the saved state of its fragments by their tag. */
public final class FragmentManagerHost {
    public final Map<String, Bundle> fragmentStates = new HashMap<>();

    public Bundle saveAllState() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Bundle> entry : fragmentStates.entrySet()) {
            bundle.putBundle(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
