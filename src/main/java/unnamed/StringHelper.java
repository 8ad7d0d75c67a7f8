package unnamed;

/**
 * Text helpers.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** The text without prefix when it starts with it, else the text. */
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
