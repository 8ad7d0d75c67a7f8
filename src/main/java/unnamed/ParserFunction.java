package unnamed;

/** A parse function, picked by its number. */
public final class ParserFunction {
    public ParserFunction(int kind) {
    }
}
