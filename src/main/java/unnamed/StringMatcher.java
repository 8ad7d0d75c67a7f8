package unnamed;

/** Whether a text contains a part (MainActivity.resolveAction checks its keyword groups with it). */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(String text, String part, boolean ignoreCase) {
        return StringChecks.contains(text, part, ignoreCase);
    }
}
