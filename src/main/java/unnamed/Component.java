package unnamed;

/** A component of a ComponentContainer. */
public interface Component {
}
