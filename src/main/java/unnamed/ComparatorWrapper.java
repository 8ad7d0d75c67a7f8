/*
 * Adapts any Comparator to ComparatorWrapperBase by forwarding compare, equals, hashCode and
 * toString to the wrapped instance, so two wrappers are equal exactly when their comparators are.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A {@link ComparatorWrapperBase} that delegates to a wrapped {@link Comparator}.
 */
public final class ComparatorWrapper extends ComparatorWrapperBase implements Serializable {
    /**
     * The wrapped comparator.
     */
    public final Comparator comparator;

    /**
     * Wraps the given comparator.
     */
    public ComparatorWrapper(Comparator comparator) {
        super(0);
        // Calling getClass() throws NullPointerException for a null comparator, rejecting it at
        // construction instead of at the first compare.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }

    @Override

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComparatorWrapper) {
            return comparator.equals(((ComparatorWrapper) obj).comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }
}
