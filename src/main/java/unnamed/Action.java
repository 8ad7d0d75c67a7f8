package unnamed;

/**
 * A follow-up step run after a session's request ended; kind 5 reports the failure that ended it.
 */
public final class Action implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public Action(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (value instanceof Throwable) {
            ErrorReporter.report((Throwable) value);
        }
    }
}
