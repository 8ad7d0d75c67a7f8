package unnamed;

import java.util.Comparator;

/** Base of the comparators (orderings). */
public abstract class ComparatorWrapperBase implements Comparator {
    public final int kind;

    public ComparatorWrapperBase(int kind) {
        this.kind = kind;
    }
}
