package unnamed;

/** An event for the state with this id, which may be null. */
public class OptionalIdEvent implements StateEvent {
    public final Object id;

    public OptionalIdEvent(Object id) {
        this.id = id;
    }
}
