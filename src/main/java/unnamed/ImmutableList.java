package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/** An immutable list; a sub list is a view on it. */
public abstract class ImmutableList extends ObjectList {
    public ImmutableList(int kind) {
    }

    /** The array holding the elements, or null when the list has none of its own. */
    public Object[] internalArray() {
        return null;
    }

    public int startIndex() {
        throw new UnsupportedOperationException();
    }

    public int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        if (toIndex - fromIndex == size()) {
            return this;
        }
        return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }
}
