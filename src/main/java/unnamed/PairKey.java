/*
 * Holds a pair of values taken from an Event's first and second fields and compares them by value,
 * for use as a key.
 */
package unnamed;

import java.util.Arrays;

public final class PairKey {
    public final KeyComponent first;
    public final Integer second;
    public PairKey(Event event) {
        this.first = (KeyComponent) event.first;
        this.second = (Integer) event.second;
    }
    @Override
    public final boolean equals(Object object) {
        boolean equalsHelper;
        if (object == this) {
            return true;
        }
        if (!(object instanceof PairKey)) {
            return false;
        }
        PairKey pairKey = (PairKey) object;
        // Two keys are equal when both components match; the extra null comparisons always hold,
        // so only first and second decide.
        if (ObjectUtils.equal(this.first, pairKey.first) && ObjectUtils.equal(this.second, pairKey.second) && ObjectUtils.equal(null, null)) {
            if (ObjectUtils.equal(null, null)) {
                equalsHelper = true;
                return equalsHelper;
            }
        }
        equalsHelper = false;
        return equalsHelper;
    }
    @Override
    public final int hashCode() {
        // Hashes the same two components plus two fixed null slots, so equal keys hash alike.
        return Arrays.hashCode(new Object[]{this.first, this.second, null, null});
    }
}
