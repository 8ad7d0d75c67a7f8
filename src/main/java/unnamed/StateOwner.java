package unnamed;

/** Holds a state and handles the events dispatched to it. */
public abstract class StateOwner {
    public OwnerState state;

    public abstract void onEvent(StateEvent event);

    public static void dispatch(StateOwner owner, StateEvent event) {
        owner.onEvent(event);
    }
}
