package unnamed;

/** The continuation a suspending call is handed. */
public interface SuspendContext {
}
