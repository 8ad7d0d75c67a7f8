package unnamed;

/** The current state of a StateOwner, known by its id. */
public class OwnerState {
    public final Object id;

    public OwnerState(Object id) {
        this.id = id;
    }
}
