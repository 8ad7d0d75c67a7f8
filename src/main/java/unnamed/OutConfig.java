package unnamed;

/** The configuration of one camera output. */
public interface OutConfig {
}
