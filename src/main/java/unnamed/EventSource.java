package unnamed;

import android.content.Context;

/** Where an EventHandlerImpl hands its events, with its context. */
public interface EventSource {
    void handle(Context context, Event event);
}
