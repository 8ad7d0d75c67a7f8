package unnamed;

/** Base of the generated messages. */
public abstract class ProtoBase {
    public ProtoBase(int kind) {
    }
}
