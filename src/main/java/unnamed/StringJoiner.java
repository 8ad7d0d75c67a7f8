/*
 * Static join helpers that delegate to TextUtil.concat; concat is the two-argument form of join.
 */
package unnamed;

/**
 * Joins texts into one.
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static String join(String... parts) {
        return TextUtil.concat(parts);
    }

    public static String concat(String first, String second) {
        return join(first, second);
    }
}
