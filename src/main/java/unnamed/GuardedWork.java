package unnamed;

/** Work run inside a guarded section (e.g. a database transaction); gives its result. */
public interface GuardedWork {
    Object execute();
}
