/*
 * Compares two references, allowing nulls; equal and equals are aliases of areEqual.
 */
package unnamed;

/** Null-safe equality. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls count as equal; otherwise a non-null a decides through its own equals.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return areEqual(a, b);
    }
}
