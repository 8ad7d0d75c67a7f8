package unnamed;

/** A coroutine context: elements found by their key; plus gives a context where other's elements win. */
public interface ScopeContext {
    Object get(Object key);

    default ScopeContext plus(ScopeContext other) {
        ScopeContext self = this;
        return key -> {
            Object element = other.get(key);
            return element != null ? element : self.get(key);
        };
    }
}
