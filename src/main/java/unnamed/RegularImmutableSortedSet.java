/*
 * An immutable sorted set backed by an ImmutableList2 that must already be sorted by the
 * comparator kept in ImmutableSortedSetBase, because every lookup binary-searches it. The
 * navigation methods ceiling, floor, higher and lower use lowerBound and upperBound, which turn
 * Collections.binarySearch results into insertion indices; subSet slices the backing list by such
 * indices. containsAll and equals walk two sorted sequences in lockstep when ComparatorUtils
 * reports the same comparator, and fall back to element-by-element checks otherwise. Iteration,
 * array access and asList all go straight to the backing list.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class RegularImmutableSortedSet extends ImmutableSortedSetBase {
    public static final RegularImmutableSortedSet EMPTY;

    static {
        ListIteratorImpl emptyIterator = ImmutableList2.EMPTY_ITERATOR;
        EMPTY = new RegularImmutableSortedSet(ArrayBackedList.EMPTY, DefaultOrder.INSTANCE);
    }

    public final transient ImmutableList2 elements;

    public RegularImmutableSortedSet(ImmutableList2 elements, Comparator comparator) {
        super(comparator);
        this.elements = elements;
    }

    /**
     * Returns the index just past the elements that sort at or before obj (inclusive) or strictly
     * before it; for elements [10,20,30]: upperBound(20,true) is 2, upperBound(20,false) is 1, and
     * upperBound(25,either) is ~(-3) = 2.
     */
    public final int upperBound(Object obj, boolean inclusive) {
        // Rejects null with a NullPointerException before the search runs.
        obj.getClass();
        int binarySearch = Collections.binarySearch(elements, obj, comparator);
        return binarySearch >= 0 ? inclusive ? binarySearch + 1 : binarySearch : ~binarySearch;
    }

    /**
     * Returns the index of the first element at or after obj (inclusive) or strictly after it; for
     * [10,20,30]: lowerBound(20,true) is 1, lowerBound(20,false) is 2, and a miss such as 25 gives
     * the insertion point 2.
     */
    public final int lowerBound(Object obj, boolean inclusive) {
        obj.getClass();
        int binarySearch = Collections.binarySearch(elements, obj, comparator);
        return binarySearch >= 0 ? inclusive ? binarySearch : binarySearch + 1 : ~binarySearch;
    }

    public final RegularImmutableSortedSet subSet(int fromIndex, int toIndex) {
        ImmutableList2 list = elements;
        // A full range returns this set, and an empty or inverted range returns the shared empty
        // set instead of a zero-length slice.
        if (fromIndex == 0 && toIndex == list.size()) {
            return this;
        }
        Comparator comparator = this.comparator;
        if (fromIndex >= toIndex) {
            return ImmutableSortedSetBase.emptySet(comparator);
        }
        return new RegularImmutableSortedSet(list.subList(fromIndex, toIndex), comparator);
    }

    @Override
    public final Object ceiling(Object obj) {
        int lowerBound = lowerBound(obj, true);
        ImmutableList2 list = elements;
        if (lowerBound == list.size()) {
            return null;
        }
        return list.get(lowerBound);
    }

    @Override
    public final boolean contains(Object obj) {
        // Null, and values the comparator cannot compare (ClassCastException), count as absent
        // rather than throwing.
        if (obj != null) {
            try {
                if (Collections.binarySearch(elements, obj, comparator) >= 0) {
                    return true;
                }
            } catch (ClassCastException unused) {
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Comparator comparator = this.comparator;
        // The merge walk needs both sides in the same order and is only used for two or more
        // elements; other cases take the generic check.
        if (!ComparatorUtils.hasSameComparator(comparator, collection) || collection.size() <= 1) {
            return super.containsAll(collection);
        }
        ListIteratorImpl listIterator = elements.listIterator(0);
        Iterator it = collection.iterator();
        if (listIterator.hasNext()) {
            Object wanted = it.next();
            Object current = listIterator.next();
            try {
                while (true) {
                    // Below the wanted value the set's cursor advances; on a match the next wanted
                    // value is taken; above it, the wanted value is missing and the loop breaks to
                    // return false.
                    int compare = comparator.compare(current, wanted);
                    if (compare < 0) {
                        if (!listIterator.hasNext()) {
                            return false;
                        }
                        current = listIterator.next();
                    } else if (compare == 0) {
                        if (!it.hasNext()) {
                            return true;
                        }
                        wanted = it.next();
                    } else {
                        break;
                    }
                }
            } catch (ClassCastException | NullPointerException unused) {
            }
        }
        // Also reached when this set is empty, or when the comparator throws on a foreign element.
        return false;
    }

    @Override
    public final Iterator descendingIterator() {
        return elements.reverse().listIterator(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        ImmutableList2 list = elements;
        if (list.size() != set.size()) {
            return false;
        }
        if (isEmpty()) {
            return true;
        }
        Comparator comparator = this.comparator;
        // With the same ordering, both iterators must yield equal elements position by position;
        // otherwise equal sizes plus containsAll settle it.
        boolean sameOrder = ComparatorUtils.hasSameComparator(comparator, set);
        if (!sameOrder) {
            return containsAll(set);
        }
        Iterator it = set.iterator();
        try {
            ListIteratorImpl listIterator = list.listIterator(0);
            while (listIterator.hasNext()) {
                Object element = listIterator.next();
                Object other = it.next();
                if (other == null) {
                    return false;
                }
                if (!(comparator.compare(element, other) == 0)) {
                    return false;
                }
            }
            return true;
        } catch (ClassCastException | NoSuchElementException unused) {
            return false;
        }
    }

    @Override
    public final Object first() {
        if (!isEmpty()) {
            return elements.get(0);
        }
        // An empty set is passed to EmptyCollectionErrors.raise; the null is returned only if that
        // call returns.
        EmptyCollectionErrors.raise();
        return null;
    }

    @Override
    public final Object floor(Object obj) {
        // One step left of the inclusive upper bound is the greatest element not above obj; for
        // [10,20,30], floor(5) gives 0 - 1 = -1 and so null.
        int upperBound = upperBound(obj, true) - 1;
        if (upperBound == -1) {
            return null;
        }
        return elements.get(upperBound);
    }

    @Override
    public final Object higher(Object obj) {
        int lowerBound = lowerBound(obj, false);
        ImmutableList2 list = elements;
        if (lowerBound == list.size()) {
            return null;
        }
        return list.get(lowerBound);
    }

    @Override
    public final Iterator iterator() {
        return elements.listIterator(0);
    }

    @Override
    public final int copyInto(Object[] target) {
        return elements.copyInto(target);
    }

    @Override
    public final Object last() {
        if (!isEmpty()) {
            ImmutableList2 list = elements;
            return list.get(list.size() - 1);
        }
        EmptyCollectionErrors.raise();
        return null;
    }

    @Override
    public final Object lower(Object obj) {
        // The exclusive bound minus one is the greatest element strictly below obj; lower(10) on
        // [10,20,30] gives 0 - 1 = -1, so null.
        int upperBound = upperBound(obj, false) - 1;
        if (upperBound == -1) {
            return null;
        }
        return elements.get(upperBound);
    }

    @Override
    public final int arrayStart() {
        return elements.arrayStart();
    }

    @Override
    public final int arrayEnd() {
        return elements.arrayEnd();
    }

    @Override
    public final BaseIterator unmodifiableIterator() {
        return elements.listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        return elements.internalArray();
    }

    @Override
    public final int size() {
        return elements.size();
    }

    @Override
    public final ImmutableList2 asList() {
        return elements;
    }
}
