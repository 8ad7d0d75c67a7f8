package unnamed;

public final class Checks {
    /** Reports a length too large for the bytes compared (the caller checked it); the caller goes on. */
    public static void checkLength(int length, int size) {
        ErrorReporter.report("Length too large: " + length + ", " + size);
    }

    /** Reports a state that is not as expected; the caller goes on. */
    public static void checkState(String message, boolean expected) {
        if (!expected) {
            ErrorReporter.report(message);
        }
    }
}
