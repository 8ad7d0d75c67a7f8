package unnamed;

/** A running scan; ending it runs its end action once. */
public final class ScanSession {
    private final Runnable onEnd;
    private boolean ended;

    public ScanSession(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    public synchronized void end() {
        if (!ended) {
            ended = true;
            onEnd.run();
        }
    }
}
