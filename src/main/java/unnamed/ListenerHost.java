package unnamed;

/** A listener held weakly by a WeakListenerRef. */
public interface ListenerHost {
}
