/*
 * SignedNumber backed by a long, ordered first by type code and then by magnitude; equality and
 * hashing go by the exact value.
 */
package unnamed;

import java.util.Arrays;

/**
 * Represents a signed number that fits in a {@code long}.
 */
public final class SignedLongNumber extends SignedNumber {
    public final long value;

    /**
     * Construct a {@code SignedLongNumber}
     * @param value the {@code long} value which this {@code SignedLongNumber} holds.
     */
    public SignedLongNumber(long value) {
        this.value = value;
    }

    @Override
    public int typeCode() {
        // Non-negative values get tag 0 and negatives get tag 32, so the sign decides the type
        // code.
        return typeTag(value >= 0 ? (byte) 0 : (byte) 32);
    }

    @Override
    public int compareTo(Object other) {
        SignedNumber o = (SignedNumber) other;
        if (typeCode() != o.typeCode()) {
            // Different type codes are ordered by their difference, without looking at the values.
            return typeCode() - o.typeCode();
        }
        final SignedLongNumber that = (SignedLongNumber) o;
        // With equal codes the magnitudes are compared, so among negatives the larger magnitude
        // sorts higher: -5 against -3 compares 5 with 3 and returns 1.
        final long thisValue = Math.abs(this.value);
        final long thatValue = Math.abs(that.value);

        if (thisValue < thatValue) {
            return -1;
        }
        if (thisValue > thatValue) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignedLongNumber that = (SignedLongNumber) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {typeCode(), value});
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
