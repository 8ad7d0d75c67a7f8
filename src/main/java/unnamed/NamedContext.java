package unnamed;

/** A context known by its name. */
public final class NamedContext {
    public final String name;

    public NamedContext(String name) {
        this.name = name;
    }
}
