package unnamed;

import java.util.Iterator;

/** An iterator that cannot remove; a byte iterator gives its bytes through nextByte. */
public abstract class BaseIterator implements Iterator {
    public BaseIterator(int kind) {
    }

    public byte nextByte() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
