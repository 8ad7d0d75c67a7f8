package unnamed;

/** A signal sent by a store. */
public class StoreSignal implements Signal {
}
