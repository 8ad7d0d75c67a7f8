/*
 * Wraps a collection as an AbstractCollection whose iterator and size both delegate to it, so the
 * view follows later changes to the wrapped collection.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** The values of a map, as a view. */
public final class MapValues extends AbstractCollection {
    public final Collection values;

    public MapValues(Collection values) {
        this.values = values;
    }

    @Override
    public Iterator iterator() {
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
