package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sets from collections.
 */
public final class CollectionSets {
    private CollectionSets() {
    }

    /** An unmodifiable set of the items, in their order. */
    public static <T> Set<T> toSet(Iterable<T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return Collections.unmodifiableSet(set);
    }
}
