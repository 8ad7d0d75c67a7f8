package unnamed;

/** A parse function, picked by its number. */
public final class ParserFunction {
    public final int kind;

    public ParserFunction(int kind) {
        this.kind = kind;
    }
}
