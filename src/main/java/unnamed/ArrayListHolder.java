/*
 * Holds one shared zero-length array constant.
 */
package unnamed;

public final class ArrayListHolder {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];

    private ArrayListHolder() {
    }
}
