package unnamed;

public final class AssertionUtil {
    /** Android throws an AssertionError with a cause when getsockname fails; that one is an I/O failure. */
    public static boolean isAndroidGetsockNameError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
