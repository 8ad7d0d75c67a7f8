package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList
extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList parentList;

    public ImmutableSubList(ImmutableList immutableList, int n, int n2) {
        super(0);
        this.parentList = immutableList;
        this.offset = n;
        this.length = n2;
    }

    @Override
    public final Object get(int n) {
        IndexChecks.checkElementIndex(n, this.length);
        ImmutableList immutableList = this.parentList;
        int i = n + this.offset;
        return immutableList.get(i);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parentList.internalArray();
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int startIndex() {
        return this.parentList.startIndex() + this.offset;
    }

    @Override
    public final int endIndex() {
        return this.parentList.startIndex() + this.offset + this.length;
    }

    @Override
    public final ImmutableList subList(int n, int n2) {
        int n3 = this.length;
        IndexChecks.checkPositionIndexes(n, n2, n3);
        ImmutableList immutableList = this.parentList;
        int n4 = this.offset;
        n += n4;
        n2 += n4;
        return immutableList.subList(n, n2);
    }
}
