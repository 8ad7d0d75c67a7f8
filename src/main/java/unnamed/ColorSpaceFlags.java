package unnamed;

/** A color space given by its flag value. */
public final class ColorSpaceFlags {
    public final long value;

    public ColorSpaceFlags(long value) {
        this.value = value;
    }

    public static boolean matches(long value, long other) {
        return value == other;
    }
}
