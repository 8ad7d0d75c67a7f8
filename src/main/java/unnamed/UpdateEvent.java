package unnamed;

/** An update of a checked state. */
public interface UpdateEvent {
}
