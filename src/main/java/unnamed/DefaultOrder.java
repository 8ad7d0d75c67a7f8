/*
 * A comparator for natural ordering, with one shared instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/** The natural order of Comparable elements. */
public final class DefaultOrder implements Comparator, Serializable {
    public static final DefaultOrder INSTANCE = new DefaultOrder();

    private DefaultOrder() {
    }

    @Override
    public int compare(Object a, Object b) {
        // Throws ClassCastException when a is not Comparable; the result keeps compareTo's sign
        // for a against b.
        return ((Comparable) a).compareTo(b);
    }
}
