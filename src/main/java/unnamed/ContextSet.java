package unnamed;

/** A set of context elements; fold goes over them starting from initial. */
public interface ContextSet {
    Object fold(Object initial, CombineFolder operation);

    /** The element under key, or null (none in the empty context). */
    default ContextElement get(ContextKey key) {
        return null;
    }
}
