package unnamed;

/** A lifecycle whose state follows the events it is sent. */
public class LifecycleEventRegistry extends LifecycleHolder {
    public void handleLifecycleEvent(LifecycleEvent event) {
        handleEvent(event);
    }

    public void handleEvent(LifecycleEvent event) {
        switch (event) {
            case ON_PAUSE:
                currentState = LifecycleState.STARTED;
                break;
            case ON_STOP:
                currentState = LifecycleState.CREATED;
                break;
        }
    }
}
