package unnamed;

import java.util.Collection;

/**
 * Collection sizes.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, else 10 (a starting capacity). */
    public static int sizeOf(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
