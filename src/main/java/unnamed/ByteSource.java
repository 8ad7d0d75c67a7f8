package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

/**
 * Reads primitives, lines and arrays from a channel-backed source. Only readLong declares
 * EOFException.
 */
public interface ByteSource extends Source, ReadableByteChannel {

    void require(long byteCount);
    ByteSequence peek(long byteCount);

    byte readByte();

    int readInt();

    short readShort();

    long readLong() throws EOFException;

    String readUtf8Line();

    void skip(long byteCount);

    byte[] readByteArray();

    /** The bytes held now, and the byte at an index among them (ByteBufferIterator walks them). */
    int size();

    byte byteAt(int index);
}
