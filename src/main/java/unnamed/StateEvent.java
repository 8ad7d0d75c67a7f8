package unnamed;

/** An event for a StateOwner. */
public interface StateEvent {
}
