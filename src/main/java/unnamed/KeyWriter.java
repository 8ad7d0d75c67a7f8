package unnamed;

/** Writes keys of the given class. */
public final class KeyWriter {
    public final Class<?> keyClass;

    public KeyWriter(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}
