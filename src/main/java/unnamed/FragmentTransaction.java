package unnamed;

/** A fragment transaction; reversed when it is popped. */
public final class FragmentTransaction {
    public final boolean reversed;

    public FragmentTransaction(boolean reversed) {
        this.reversed = reversed;
    }
}
