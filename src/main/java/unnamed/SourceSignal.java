package unnamed;

/** A signal sent by a source. */
public class SourceSignal implements Signal {
}
