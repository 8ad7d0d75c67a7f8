package unnamed;

/** A value sent to signal listeners. */
public interface Signal {
}
