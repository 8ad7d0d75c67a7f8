package unnamed;

import android.util.Log;

/** Reports a missing value; the caller goes on (and gives up) by itself. */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static void reportMissing(String message) {
        Log.w("ValueChecks", message);
    }
}
