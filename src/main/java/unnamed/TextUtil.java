/*
 * Concatenates the given strings in order with one StringBuilder, putting no separator between
 * them.
 */
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    /** The parts joined without separator. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
