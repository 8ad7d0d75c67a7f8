package unnamed;

/** The callbacks a fragment set for its transitions. */
public final class TransitionCallbacks {
    private final Object enterTransitionCallback;

    public TransitionCallbacks(Object enterTransitionCallback) {
        this.enterTransitionCallback = enterTransitionCallback;
    }

    public Object getEnterTransitionCallback() {
        return enterTransitionCallback;
    }
}
