/*
 * Stub that holds its ListenerHost only weakly, so the reference can read null once the listener
 * is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakListenerRef extends ListenerStub {
    public final WeakReference listenerRef;

    public WeakListenerRef(ListenerHost listener) {
        super();
        this.listenerRef = new WeakReference(listener);
    }
}
