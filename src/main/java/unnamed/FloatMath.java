/*
 * Clamps a float into the range from min to max; when min exceeds max, min is returned.
 */
package unnamed;

public final class FloatMath {
    private FloatMath() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
