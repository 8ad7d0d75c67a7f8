package unnamed;

/** Holds the emoji metadata flat buffer by its root table. */
public final class FlatBufferHolder {
    public final FlatTableRoot root;

    public FlatBufferHolder(FlatTableRoot root) {
        this.root = root;
    }
}
