/*
 * Walks a ByteString from index zero, boxing each byte; next past the end throws
 * NoSuchElementException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a ByteString's bytes in order. */
public final class ByteIterator implements Iterator<Byte> {
    private final ByteString bytes;
    private int position;

    public ByteIterator(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean hasNext() {
        return position < bytes.size();
    }

    @Override
    public Byte next() {
        if (position >= bytes.size()) {
            throw new NoSuchElementException();
        }
        // Returns the current byte, then advances the position.
        return bytes.byteAt(position++);
    }
}
