package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Supplies bytes into a Buffer. */
public interface Source extends Closeable {
    /** Reads at most byteCount bytes into sink; returns how many, or -1 at the end. */
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
