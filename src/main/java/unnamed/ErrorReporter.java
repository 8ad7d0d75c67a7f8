package unnamed;

import android.util.Log;

/**
 * Reports faults. Where the caller goes on after the call, the fault is logged; illegalArgument,
 * which callers follow with "throw null", throws.
 */
public final class ErrorReporter {
    private static final String TAG = "SPlus";

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void reportException(Throwable error) {
        report(error);
    }

    public static void reject(String message) {
        report(message);
    }

    public static void rejectState(String message) {
        report(message);
    }

    public static void reportIllegalState(String message) {
        report(message);
    }

    public static void reportIllegalArgument(String message) {
        report(message);
    }

    public static void fail(String message) {
        report(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
