/*
 * A shared empty read-only list, where INSTANCE and EMPTY are the same object. add and set come
 * from AbstractList and throw UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** The shared empty, read-only list. */
public final class EmptyLists extends AbstractList<Object> implements RandomAccess, Serializable {
    public static final List INSTANCE = new EmptyLists();
    public static final List EMPTY = INSTANCE;

    private EmptyLists() {
    }

    @Override
    public Object get(int index) {
        // Every index is out of range because size is 0.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    /**
     * Makes deserialization return INSTANCE, so a deserialized copy is replaced by the shared
     * list.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
