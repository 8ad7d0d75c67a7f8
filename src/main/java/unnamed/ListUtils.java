package unnamed;

import java.util.Collection;
import java.util.List;

/** Sizes and limits of lists. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The size of a collection, else 10 (a capacity guess for a new list). */
    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }

    /** The number of items. */
    public static int count(Iterable<?> items) {
        if (items instanceof Collection) return ((Collection<?>) items).size();
        int n = 0;
        for (Object ignored : items) n++;
        return n;
    }

    /** At most the first n items. */
    public static <T> List<T> limit(int n, Iterable<T> items) {
        return CollectionUtils.take(n, items);
    }
}
