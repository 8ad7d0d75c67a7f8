/*
 * Immutable list view over a window of a parent list, given by an offset and a length, that reads
 * through to the parent instead of copying. Element, sub-list and index-range requests are shifted
 * by the offset, and the backing array is the parent's own.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList
extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList parentList;

    public ImmutableSubList(ImmutableList parentList, int offset, int length) {
        super(0);
        this.parentList = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // With offset 3 and length 4, get(2) passes the check and reads parent index 5, while
        // get(4) fails the check against length 4.
        IndexChecks.checkElementIndex(index, this.length);
        return this.parentList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parentList.internalArray();
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int startIndex() {
        return this.parentList.startIndex() + this.offset;
    }

    @Override
    public final int endIndex() {
        // One past the last element, so it equals startIndex() plus length.
        return this.parentList.startIndex() + this.offset + this.length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Bounds are checked against this view, then shifted into the parent's positions; with
        // offset 3, subList(1, 3) asks the parent for 4 to 6.
        return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
    }
}
