package unnamed;

import java.util.Comparator;

/** Base of the comparators (orderings). */
public abstract class ComparatorWrapperBase implements Comparator {
    public ComparatorWrapperBase(int kind) {
    }
}
