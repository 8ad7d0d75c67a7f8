package unnamed;

import java.util.Arrays;
import java.util.Set;

/**
 * Set helpers.
 */
public final class SetUtils {
    private SetUtils() {
    }

    /** An unmodifiable set of the values, in their order. */
    @SafeVarargs
    public static <T> Set<T> of(T... values) {
        return CollectionSets.toSet(Arrays.asList(values));
    }
}
