package unnamed;

import android.util.Log;

/** Reports a broken precondition; the caller decides how to go on. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        Log.e("Preconditions", message);
    }
}
