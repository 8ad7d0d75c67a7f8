package unnamed;

/** A lock for coroutines. */
public interface Mutex {
}
