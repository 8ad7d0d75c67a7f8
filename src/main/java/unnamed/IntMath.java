package unnamed;

/** Integer ranges and bounds. */
public final class IntMath {
    private IntMath() {
    }

    /** from (inclusive) up to to (exclusive). */
    public static IntRange range(int from, int to) {
        return new IntRange(from, to - 1);
    }

    /** value kept within min..max. */
    public static int clamp(int value, int min, int max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return value < min ? min : (value > max ? max : value);
    }
}
