package unnamed;

/** Takes events. */
public interface EventListener {
    void dispatchEvent(Event event);
}
