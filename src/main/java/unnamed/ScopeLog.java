package unnamed;

import android.util.Log;

/** Reports a misuse of a scope; the caller goes on. */
public final class ScopeLog {
    private ScopeLog() {
    }

    public static void fail(ScopeOwner scope, String message) {
        Log.e("Scope", message + scope);
    }
}
