/*
 * Runs when the car-connection check's time limit passes. If the shared result holder is already
 * done, an answer came first and it does nothing.
 */
package unnamed;

/**
 * The car-connection check's time limit: when no answer came in time, it stops observing and
 * answers "not connected".
 */
public final class Poller implements Runnable {
    public final ResultHolder resultHolder;
    public final ObservableValue source;
    public final LauncherHolder observerHolder;
    public final TwoArgFunction callback;
    public final int kind;

    public Poller(ResultHolder resultHolder, ObservableValue source, LauncherHolder observerHolder, TwoArgFunction callback, int kind) {
        this.resultHolder = resultHolder;
        this.source = source;
        this.observerHolder = observerHolder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (resultHolder.done) {
            return;
        }
        // Marking done before answering tells the other path, through the shared holder, that the
        // check has ended.
        resultHolder.done = true;
        // The observer may not be registered yet, so a null holder value is skipped.
        if (observerHolder.value != null) {
            source.removeObserver((ValueConsumer) observerHolder.value);
        }
        callback.invoke(Boolean.FALSE, Boolean.FALSE);
    }
}
