package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

/** A Timeout that brackets each operation: enter() before it, exit() after it tells whether it overran. */
public class AsyncTimeout extends Timeout {
    private long enteredAt;

    public void enter() {
        enteredAt = System.nanoTime();
    }

    /** True when the operation since enter() took longer than timeoutNanos or passed the deadline. */
    public boolean exit() {
        long now = System.nanoTime();
        return (timeoutNanos != 0 && now - enteredAt > timeoutNanos)
                || (deadlineNanoTime != 0 && deadlineNanoTime - now <= 0);
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
