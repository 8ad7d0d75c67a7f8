/*
 * Wraps a single string value as an identifier with value-based equality and a readable form such
 * as CameraBackendId(value=x).
 */
package unnamed;

public final class CameraBackendId {

    public final String value;

    public CameraBackendId(String value) {
        this.value = value;
    }

    /**
     * Static so the text form can be built from a raw string without creating an instance;
     * toString delegates here.
     */
    public static String describe(String value) {
        return "CameraBackendId(value=" + value + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CameraBackendId) {
            String other = ((CameraBackendId) obj).value;
            // ObjectUtils.equal decides the comparison. hashCode, however, needs a non-null
            // value, or it throws a NullPointerException.
            if (ObjectUtils.equal(this.value, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}
