/*
 * Holds one shared TypefaceCompatImpl, created when this class is loaded.
 */
package unnamed;

public final class TypefaceCompatHelper {
    public static final TypefaceCompatImpl impl = new TypefaceCompatImpl();

    private TypefaceCompatHelper() {
    }
}
