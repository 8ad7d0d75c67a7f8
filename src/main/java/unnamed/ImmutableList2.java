package unnamed;

/** An immutable list over a range of an array, as the sorted sets keep their elements. */
public abstract class ImmutableList2 extends ObjectList {
    public static final ListIteratorImpl EMPTY_ITERATOR = new IndexedListIterator(new ArrayBackedList(new Object[0], 0, 0), 0);

    public abstract Object[] internalArray();

    public abstract int arrayStart();

    public abstract int arrayEnd();

    @Override
    public abstract ImmutableList2 subList(int fromIndex, int toIndex);

    /** Copies the elements to the start of target and gives their count. */
    public int copyInto(Object[] target) {
        int size = size();
        System.arraycopy(internalArray(), arrayStart(), target, 0, size);
        return size;
    }

    /** The elements in reverse order. */
    public ImmutableList2 reverse() {
        int size = size();
        Object[] reversed = new Object[size];
        for (int i = 0; i < size; i++) {
            reversed[i] = get(size - 1 - i);
        }
        return new ArrayBackedList(reversed, 0, size);
    }
}
