package unnamed;

import android.util.Log;

/** Reports a value no branch handles; the caller goes on. */
public final class Failures {
    private Failures() {
    }

    public static void noWhenBranchMatched() {
        Log.e("Failures", "no branch matched");
    }
}
