/*
 * Read-only ListIterator over an ObjectList that moves in both directions from a start index. The
 * size is read once, so the range is fixed at construction.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends ListIteratorImpl implements ListIterator {
    /**
     * The index that next() returns; previous() returns the element at cursor minus 1.
     */
    public int cursor;
    public final int size;
    public final ObjectList list;

    public IndexedListIterator(ObjectList list, int index) {
        super(7);
        this.list = list;
        int size = list.size();
        this.size = size;
        // index may equal size, which places the cursor after the last element. For 3 elements, 0
        // to 3 is valid and 4 fails.
        if (index < 0 || index > size) {
            ArgumentChecks.fail(IndexMessages.format(index, size, "index"));
            throw null;
        }
        this.cursor = index;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        // Past the end this delegates to EmptyCollectionErrors.throwNoSuchElement; the null return
        // is reached only if that call returns.
        if (hasNext()) {
            int nextIndex = this.cursor;
            this.cursor = nextIndex + 1;
            return getItem(nextIndex);
        }
        EmptyCollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    /**
     * With cursor 3 in a 3-element list, this returns item 2 and leaves cursor at 2, so a
     * following next() returns item 2 again.
     */
    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int previousIndex = this.cursor - 1;
            this.cursor = previousIndex;
            return getItem(previousIndex);
        }
        EmptyCollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
