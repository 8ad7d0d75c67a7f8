package unnamed;

import java.util.ListIterator;

/** A list iterator that cannot change its list. */
public abstract class ListIteratorImpl extends BaseIterator implements ListIterator {
    public ListIteratorImpl(int kind) {
        super(kind);
    }
}
