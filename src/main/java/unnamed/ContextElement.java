package unnamed;

/**
 * One element of a coroutine context: a context of itself alone.
 */
public interface ContextElement extends ContextSet {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return KeyMatchUtils.matchOrNull(this, key);
    }
}
