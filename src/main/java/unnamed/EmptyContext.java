/*
 * A context with no elements: folding returns the initial value unchanged, and get keeps
 * ContextSet's default of null.
 */
package unnamed;

/** The context without elements. */
public final class EmptyContext implements ContextSet {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Object fold(Object initial, CombineFolder operation) {
        return initial;
    }
}
