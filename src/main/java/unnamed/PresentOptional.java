/*
 * An optional that is always present and holds a Long. Equality, hashing and text all come from
 * that value.
 */
package unnamed;

public final class PresentOptional extends BaseOptional {
    public final Long value;

    public PresentOptional(Long l) {
        this.value = l;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }


    @Override
    public final boolean equals(Object obj) {
        // Only another PresentOptional holding an equal value counts as equal.
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }


    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override

    public final String toString() {
        return TextUtil.concat("Optional.of(", this.value.toString(), ")");
    }
}
