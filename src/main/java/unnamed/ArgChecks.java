package unnamed;

import android.util.Log;

/** checkNotNull reports a null argument (the caller goes on); failNull throws NullPointerException. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            Log.e("ArgChecks", "argument is null");
        }
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
