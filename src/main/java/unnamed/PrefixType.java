package unnamed;

/** How a key's output is prefixed, as stored (with its number). */
public enum PrefixType {
    TINK(1), LEGACY(2), RAW(3), CRUNCHY(4);

    private final int number;

    PrefixType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
