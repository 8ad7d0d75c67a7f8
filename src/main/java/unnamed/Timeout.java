package unnamed;

import java.io.InterruptedIOException;

/** Time limits of I/O, in System.nanoTime() terms; 0 means no limit. */
public class Timeout {
    /** The time after which I/O fails. */
    public long deadlineNanoTime;
    /** The longest one operation may take. */
    public long timeoutNanos;

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (deadlineNanoTime != 0 && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
