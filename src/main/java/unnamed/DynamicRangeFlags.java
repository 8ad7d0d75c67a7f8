package unnamed;

/** A dynamic range given by its flag value. */
public final class DynamicRangeFlags {
    public final long value;

    public DynamicRangeFlags(long value) {
        this.value = value;
    }

    public static boolean matches(long value, long other) {
        return value == other;
    }
}
