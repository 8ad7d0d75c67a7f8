/*
 * Presents a slice of an array as an immutable list without copying; sub-lists reuse the same
 * array with a moved offset.
 */
package unnamed;

/** The elements offset..offset+size-1 of an array. */
public final class ArrayBackedList extends ImmutableList2 {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0, 0);
    public final Object[] array;
    public final int offset;
    public final int size;

    public ArrayBackedList(Object[] array, int offset, int size) {
        this.array = array;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        // The index is checked against size, not the array length, so the slice cannot read
        // elements outside it.
        IndexChecks.checkElementIndex(index, size);
        return array[offset + index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public int arrayStart() {
        return offset;
    }

    @Override
    public int arrayEnd() {
        return offset + size;
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size);
        // Example: offset 2, subList(1, 3) gives offset 3 and size 2, covering array[3] and
        // array[4].
        return new ArrayBackedList(array, offset + fromIndex, toIndex - fromIndex);
    }
}
