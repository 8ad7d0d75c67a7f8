package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A fragment taking part in a transition: its callbacks and the view transitions still running. */
public final class FragmentState {
    public final TransitionCallbacks callbacks;
    public final List<ViewTransition> running = new ArrayList<>();

    public FragmentState(TransitionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** A view transition has ended. */
    public void complete(ViewTransition transition) {
        running.remove(transition);
    }
}
