package unnamed;

/** A failed position check: throws IndexOutOfBoundsException with the message. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
