/*
 * Substring test that can ignore case.
 */
package unnamed;

/** String tests. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.contains(part);
        }
        int n = part.length();
        // Tries each start index where part still fits; with part "B" and text "ab" it matches at
        // i=1, and an empty part matches at i=0 even in empty text.
        for (int i = 0; i + n <= text.length(); i++) {
            if (text.regionMatches(true, i, part, 0, n)) {
                return true;
            }
        }
        return false;
    }
}
