/*
 * Iterates the ints first..last in ascending order, one per call, and keeps whether a value is
 * left in the hasNext field instead of recomputing it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks first..last; hasNext tells whether a value is left. */
public final class IntIterator implements Iterator<Integer> {
    private final int last;
    private int next;
    public boolean hasNext;

    public IntIterator(int first, int last) {
        this.last = last;
        this.next = first;
        // first greater than last gives an iterator with no values; first == last yields exactly
        // one.
        this.hasNext = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        if (!hasNext) throw new NoSuchElementException();
        int value = next;
        // Stopping at value == last, instead of incrementing past it, avoids overflow when last is
        // Integer.MAX_VALUE.
        if (value == last) hasNext = false;
        else next++;
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
