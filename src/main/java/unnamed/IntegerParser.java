package unnamed;

/**
 * Parses decimal numbers.
 */
public final class IntegerParser {
    private IntegerParser() {
    }

    /** The int the text gives, or null when it is no (int-sized) decimal number. */
    public static Integer parseOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
