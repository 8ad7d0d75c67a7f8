package unnamed;

/** A backend that also adds its own fields to an event before it is sent. */
public interface BackendFactory extends TransportBackend {
    Event decorate(Event event);
}
