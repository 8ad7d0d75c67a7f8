package unnamed;

import java.util.AbstractList;

/** Base of the immutable lists: its list iterators walk it by index. */
public abstract class ObjectList extends AbstractList {
    @Override
    public ListIteratorImpl listIterator(int index) {
        return new IndexedListIterator(this, index);
    }
}
