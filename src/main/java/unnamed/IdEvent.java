package unnamed;

/** An event for the state with this id. */
public class IdEvent implements StateEvent {
    public final Object id;

    public IdEvent(Object id) {
        this.id = id;
    }
}
