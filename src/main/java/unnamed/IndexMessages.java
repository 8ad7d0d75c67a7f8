/*
 * Builds the text for a position outside 0..size; e.g. format(5, 3, "index") gives "index (5) must
 * not be greater than size (3)".
 */
package unnamed;

/** The message for a position outside 0..size. */
public final class IndexMessages {
    private IndexMessages() {
    }

    public static String format(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
