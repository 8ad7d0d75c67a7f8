package unnamed;

/**
 * Joins texts into one.
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return join(first, second);
    }
}
