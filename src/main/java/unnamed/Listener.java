package unnamed;

/** Listens to a request run at once. */
public interface Listener {
}
