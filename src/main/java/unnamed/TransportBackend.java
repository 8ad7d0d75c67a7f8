package unnamed;

/** A backend that sends events. */
public interface TransportBackend {
    void send(TransportContext context, Event event);
}
