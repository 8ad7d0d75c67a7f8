package unnamed;

import java.util.AbstractList;

public final class ProtoLists {
    /** The empty list that repeated fields share until set; it cannot be changed. */
    public static final ProtoList EMPTY = new Empty();

    private static final class Empty extends AbstractList implements ProtoList {
        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
