package unnamed;

/** A reference to a named function: its arity, owner class, name and signature. */
public abstract class SuspendLambda {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public SuspendLambda(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
