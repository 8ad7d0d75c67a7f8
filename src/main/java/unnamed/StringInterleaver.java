package unnamed;

/**
 * Alternates the characters of two strings, starting with the first. The first string must be
 * equal in length to the second or one character longer.
 */
public abstract class StringInterleaver {
    public static String interleave(String first, String second) {
        int lengthDifference = first.length() - second.length();
        // For example, ab and x give axb, while abc and x fail because the difference is 2.
        if (lengthDifference >= 0 && lengthDifference <= 1) {
            StringBuilder builder = new StringBuilder(first.length() + second.length());
            for (int i = 0; i < first.length(); i++) {
                builder.append(first.charAt(i));
                if (second.length() > i) {
                    builder.append(second.charAt(i));
                }
            }
            return builder.toString();
        }
        ErrorReporter.fail("Invalid input received");
        return null;
    }
}
