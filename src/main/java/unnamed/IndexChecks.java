/*
 * Range checks for list indexes, each throwing IndexOutOfBoundsException with the offending values
 * in its message.
 */
package unnamed;

/** Index checks of the immutable lists: a bad index throws IndexOutOfBoundsException. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static int checkElementIndex(int index, int size) {
        // An element index must lie in 0..size-1, so with size 0 every index fails and the message
        // reads "must be in 0..-1".
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in 0.." + (size - 1));
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // end may equal size, so the range 0..size passes, and start == end is an allowed empty
        // range.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range " + start + ".." + end + " is not within 0.." + size);
        }
    }
}
