package unnamed;

/** Whether a text contains a part (MainActivity.resolveAction checks its keyword groups with it). */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(String text, String part, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.contains(part);
        }
        for (int i = 0; i + part.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) {
                return true;
            }
        }
        return false;
    }
}
