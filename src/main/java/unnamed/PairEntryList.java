/*
 * Read-only list view over a CompactMap that presents each stored key-value pair as an immutable
 * map entry, sized by the map's size field.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class PairEntryList extends IndexedListBase {
    public final CompactMap map;

    public PairEntryList(CompactMap compactMap) {
        super(5);
        this.map = compactMap;
    }

    @Override
    public final Object get(int index) {
        CompactMap map = this.map;
        // Bounds are checked against the pair count, not the array length; index 2 reads slots 4
        // and 5, and an empty slot makes requireNonNull throw.
        IndexChecks.checkElementIndex(index, map.size);
        // Keys and values are stored alternately in one array
        Object key = map.entries[index + index];
        Objects.requireNonNull(key);
        Object value = map.entries[1 + (index + index)];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return map.size;
    }
}
