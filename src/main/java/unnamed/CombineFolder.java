package unnamed;

/** The operation that folds one context into another. */
public final class CombineFolder {
    public final int kind;

    public CombineFolder(int kind) {
        this.kind = kind;
    }
}
