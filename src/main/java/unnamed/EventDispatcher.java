/*
 * Fans each event out to a list of listeners in insertion order. The constructor seeds the list
 * with one handler built from the given context and source, and the public list accepts more.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

/** Verteilt eine Benachrichtigung an alle angemeldeten Zuhoerer. */
public final class EventDispatcher implements EventListener {

    public final ArrayList<EventListener> listeners = new ArrayList<>();

    public EventDispatcher(Context context, EventSource source) {
        listeners.add(new EventHandlerImpl(context, source));
    }

    /**
     * Each listener is called in turn on the caller's thread, so an exception from one stops
     * delivery to those after it.
     */
    @Override
    public void dispatchEvent(Event event) {
        Iterator<EventListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            EventListener listener = iterator.next();
            listener.dispatchEvent(event);
        }
    }
}
