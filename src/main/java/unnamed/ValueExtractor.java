package unnamed;

/** Says which value of the app or device a version entry reports (7 target SDK, 8 min SDK, 9 device type, other: installer). */
public final class ValueExtractor {
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }
}
