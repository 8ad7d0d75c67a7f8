package unnamed;

/** An immutable list computed from its index (get and size). */
public abstract class IndexedListBase extends ImmutableList {
    public IndexedListBase(int kind) {
        super(kind);
    }
}
