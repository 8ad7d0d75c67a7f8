package unnamed;

/** An operation in progress that can be closed. */
public interface PendingOperation {
    void close();
}
