package unnamed;

/** A request message. */
public interface RequestContract {
}
