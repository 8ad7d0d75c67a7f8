package unnamed;

/** A key type URL as bytes. */
public final class TypeUrlBytes {
    private final byte[] data;

    public TypeUrlBytes(byte[] data) {
        this.data = data.clone();
    }
}
