package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** Joining, taking, filtering and copying of lists. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The items joined by separator; a null prefix or postfix is left out (defaults marks them). */
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, int defaults) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) sb.append(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            sb.append(item);
            first = false;
        }
        if (postfix != null) sb.append(postfix);
        return sb.toString();
    }

    /** A new list: the first list's items, then the second's. */
    public static <T> List<T> concat(Collection<? extends T> first, Iterable<? extends T> second) {
        ArrayList<T> list = new ArrayList<>(first);
        for (T item : second) list.add(item);
        return list;
    }

    /** At most the first n items, as a new list. */
    public static <T> List<T> take(int n, Iterable<T> items) {
        if (n < 0) throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            if (list.size() >= n) break;
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> takeFirst(int n, Iterable<T> items) {
        return take(n, items);
    }

    /** The items that keep accepts, as a new list. */
    public static <T> List<T> filter(Iterable<T> items, Predicate<? super T> keep) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) list.add(item);
        }
        return list;
    }

    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** A new, changeable list holding the items. */
    public static <T> ArrayList<T> toList(Collection<T> items) {
        return new ArrayList<>(items);
    }
}
