package unnamed;

/** Base of the generated messages. */
public abstract class ProtoBase {
    public final int kind;

    public ProtoBase(int kind) {
        this.kind = kind;
    }
}
