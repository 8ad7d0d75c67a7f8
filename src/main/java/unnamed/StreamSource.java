/*
 * Implements a byte Source in one of two modes, fixed by the constructor used. In type 1 it reads
 * from an InputStream straight into the sink Buffer's writable segment. In type 0 it wraps another
 * StreamSource and runs each read and close inside an AsyncTimeout. Every method switches on type
 * and casts source to match, so type and the kind of source must always agree.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamSource implements Source {
    // 0: wraps another source and applies the timeout, 1: reads from an InputStream
    public final int type;
    /**
     * Holds an InputStream when type is 1 and a wrapped StreamSource when type is 0.
     */
    public final Closeable source;
    /**
     * Type 1 only checks this with throwIfReached before each read, while type 0 brackets each
     * delegated call with enter and exit.
     */
    public final AsyncTimeout timeout;

    public StreamSource(InputStream in, AsyncTimeout timeout) {
        this.type = 1;
        this.timeout = timeout;
        this.source = in;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        int i = this.type;
        Closeable closeable = this.source;
        AsyncTimeout asyncTimeout = this.timeout;
        switch (i) {
            case 0:
                StreamSource streamSource = (StreamSource) closeable;
                // The timeout must be entered before delegating, and every path below exits it, so
                // its watch never outlives the call.
                asyncTimeout.enter();
                long read;
                try {
                    try {
                        read = streamSource.read(sink, byteCount);
                    } catch (IOException e) {
                        // An exit that reports the deadline passed turns the I/O failure into the
                        // timeout's exception, with the original as cause.
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout.newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                // A read that returns normally but after the deadline is still reported as a
                // timeout.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                return read;
            default:
                int i2 = 1;
                // A zero request returns 0 without touching the stream or the timeout.
                if (byteCount == 0) {
                    return 0L;
                }
                if (byteCount < 0) {
                    // A negative count is passed to ErrorReporter.report and 0 is returned in
                    // place of a read.
                    ErrorReporter.report("byteCount < 0: " + byteCount);
                    return 0L;
                }
                try {
                    asyncTimeout.throwIfReached();
                    Segment writableSegment = sink.writableSegment(1);
                    // The read is capped to the room left in the segment, for example byteCount
                    // 10000 with limit 100 reads at most 8092 bytes.
                    int min = (int) Math.min(byteCount, 8192 - writableSegment.limit);
                    int read2 = ((InputStream) closeable).read(writableSegment.data, writableSegment.limit, min);
                    if (read2 != -1) {
                        // A successful read advances the segment limit and the buffer size by the
                        // same amount, keeping the two consistent.
                        writableSegment.limit += read2;
                        long j = read2;
                        sink.size += j;
                        return j;
                    }
                    // At end of stream, a writable segment that holds no unread bytes (pos equals
                    // limit) is unlinked from the sink through pop and returned to the pool, so no
                    // empty segment is left in the buffer.
                    if (writableSegment.pos != writableSegment.limit) {
                        i2 = 0;
                    }
                    if (i2 != 0) {
                        sink.head = writableSegment.pop();
                        SegmentPool.recycle(writableSegment);
                    }
                    return -1L;
                } catch (AssertionError e2) {
                    // When AssertionUtil.isAndroidGetsockNameError accepts the error, it is
                    // rethrown wrapped in an IOException; any other AssertionError propagates
                    // unchanged.
                    if (AssertionUtil.isAndroidGetsockNameError(e2)) {
                        throw new IOException(e2);
                    }
                    throw e2;
                }
        }
    }

    @Override
    public final Timeout timeout() {
        // Both modes return the same AsyncTimeout they were built with.
        return this.timeout;
    }

    @Override
    public final void close() throws IOException {
        int i = this.type;
        Closeable closeable = this.source;
        switch (i) {
            case 0:
                StreamSource streamSource = (StreamSource) closeable;
                AsyncTimeout asyncTimeout = this.timeout;
                asyncTimeout.enter();
                try {
                    try {
                        streamSource.close();
                    } catch (IOException e) {
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout.newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                return;
            default:
                ((InputStream) closeable).close();
                return;
        }
    }

    @Override
    public final String toString() {
        int i = this.type;
        Closeable closeable = this.source;
        switch (i) {
            case 0:
                return "AsyncTimeout.source(" + ((StreamSource) closeable) + ")";
            default:
                return "source(" + ((InputStream) closeable) + ")";
        }
    }

    /**
     * Builds the type 0 wrapper, whose reads and closes delegate to the given source under the
     * given timeout.
     */
    public StreamSource(AsyncTimeout asyncTimeout, StreamSource streamSource) {
        this.type = 0;
        this.timeout = asyncTimeout;
        this.source = streamSource;
    }
}
