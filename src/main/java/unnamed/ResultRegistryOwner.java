package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Keeps the request code of each registered result key. */
public final class ResultRegistryOwner {
    public final Map<String, Integer> requestCodes = new HashMap<>();

    /** The keys with their request codes. */
    public static Bundle saveState(ResultRegistryOwner owner) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Integer> entry : owner.requestCodes.entrySet()) {
            bundle.putInt(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
