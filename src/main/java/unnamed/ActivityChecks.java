package unnamed;

import android.util.Log;

/** Reports a missing activity; the caller goes on. */
public final class ActivityChecks {
    private ActivityChecks() {
    }

    public static void checkNotNull(Object activity) {
        if (activity == null) {
            Log.e("ActivityChecks", "activity is null");
        }
    }
}
