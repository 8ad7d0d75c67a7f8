package unnamed;

/** A lifecycle that observers can leave. */
public interface ObserverRegistry {
    void removeObserver(Object observer);
}
