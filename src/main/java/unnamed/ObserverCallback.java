package unnamed;

import android.os.Handler;

/**
 * Takes the first car-connection state: stops observing and the time limit, then answers whether
 * a car is connected (state above 0) and whether natively (state 1).
 */
public final class ObserverCallback implements ValueConsumer {
    public final ResultHolder resultHolder;
    public final Handler handler;
    public final Poller poller;
    public final ObservableValue source;
    public final LauncherHolder observerHolder;
    public final TwoArgFunction callback;

    public ObserverCallback(ResultHolder resultHolder, Handler handler, Poller poller, ObservableValue source, LauncherHolder observerHolder, TwoArgFunction callback) {
        this.resultHolder = resultHolder;
        this.handler = handler;
        this.poller = poller;
        this.source = source;
        this.observerHolder = observerHolder;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        if (resultHolder.done) {
            return;
        }
        resultHolder.done = true;
        handler.removeCallbacks(poller);
        source.removeObserver(this);
        int state = value instanceof Integer ? (Integer) value : 0;
        callback.invoke(state > 0, state == 1);
    }
}
