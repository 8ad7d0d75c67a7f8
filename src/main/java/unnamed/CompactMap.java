package unnamed;

/** A map kept in one array, keys and values alternating. */
public final class CompactMap {
    public Object[] entries;
    public int size;

    public CompactMap(Object[] entries, int size) {
        this.entries = entries;
        this.size = size;
    }
}
