/*
 * Non-instantiable holder for a single shared size constant.
 */
package unnamed;

public final class SizeConstants {
    public static final int DEFAULT_SIZE = 10;

    private SizeConstants() {
    }
}
