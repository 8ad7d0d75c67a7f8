package unnamed;

import android.content.Context;

/** Hands each event to its source with the context. */
public final class EventHandlerImpl implements EventListener {
    public final Context context;
    public final EventSource source;

    public EventHandlerImpl(Context context, EventSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void dispatchEvent(Event event) {
        source.handle(context, event);
    }
}
