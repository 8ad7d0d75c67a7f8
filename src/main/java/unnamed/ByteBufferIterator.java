/*
 * Walks the bytes of a ByteSource in index order, stopping at the size read once in the
 * constructor.
 */
package unnamed;

public final class ByteBufferIterator extends BaseIterator {
    public final ByteSource source;
    public int position;
    public final int limit;

    public ByteBufferIterator(ByteSource byteSource) {
        super(8);
        this.source = byteSource;
        position = 0;
        this.limit = byteSource.size();
    }

    @Override
    public final byte nextByte() {
        int i = position;
        // With limit 4, reading at position 3 returns byte 3 and leaves hasNext false.
        if (i < limit) {
            position = i + 1;
            return source.byteAt(i);
        }
        EmptyCollectionErrors.throwExhausted();
        return 0;
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }
}
