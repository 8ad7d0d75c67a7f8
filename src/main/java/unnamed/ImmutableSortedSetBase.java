/*
 * Base of immutable sets kept in comparator order; it declares the navigation queries and the
 * backing-array access that subclasses supply, and makes empty sets per comparator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;

/** An immutable set kept sorted by its comparator. */
public abstract class ImmutableSortedSetBase extends AbstractSet {
    public final Comparator comparator;

    public ImmutableSortedSetBase(Comparator comparator) {
        this.comparator = comparator;
    }

    /** The empty set for this comparator. */
    public static RegularImmutableSortedSet emptySet(Comparator comparator) {
        // The shared EMPTY constant is reused only for the default ordering; any other comparator
        // gets its own empty set over the empty array list, so that comparator stays attached to
        // the set.
        if (DefaultOrder.INSTANCE.equals(comparator)) {
            return RegularImmutableSortedSet.EMPTY;
        }
        return new RegularImmutableSortedSet(ArrayBackedList.EMPTY, comparator);
    }

    public abstract Object ceiling(Object obj);

    public abstract Object floor(Object obj);

    public abstract Object higher(Object obj);

    public abstract Object lower(Object obj);

    public abstract Object first();

    public abstract Object last();

    public abstract Iterator descendingIterator();

    public abstract int copyInto(Object[] target);

    public abstract int arrayStart();

    public abstract int arrayEnd();

    public abstract BaseIterator unmodifiableIterator();

    public abstract Object[] internalArray();

    public abstract ImmutableList2 asList();
}
