package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

public final class ComparatorUtils {
    private ComparatorUtils() {
    }

    /** True when elements is a sorted set ordered by an equal comparator (null meaning natural order). */
    public static boolean hasSameComparator(Comparator comparator, Iterable elements) {
        Comparator other;
        if (elements instanceof SortedSet) {
            other = ((SortedSet) elements).comparator();
            if (other == null) {
                other = DefaultOrder.INSTANCE;
            }
        } else if (elements instanceof ImmutableSortedSetBase) {
            other = ((ImmutableSortedSetBase) elements).comparator;
        } else {
            return false;
        }
        return comparator.equals(other);
    }
}
