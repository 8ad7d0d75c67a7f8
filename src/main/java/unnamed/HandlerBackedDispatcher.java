/*
 * Base for dispatchers holding a Handler, an EventQueue and one ChangeListener that is stored in
 * both listener fields.
 */
package unnamed;

import android.os.Handler;

public abstract class HandlerBackedDispatcher extends DispatcherBase {
    public final ChangeListener primaryListener;
    public final Handler handler;
    public final EventQueue queue;
    public final ChangeListener secondaryListener;

    public HandlerBackedDispatcher(ChangeListener changeListener) {
        super();
        // The no-argument Handler binds to the calling thread's Looper.
        Handler handler = new Handler();
        primaryListener = changeListener;
        secondaryListener = changeListener;
        this.handler = handler;
        queue = new EventQueue();
    }
}
