package unnamed;

/** A coroutine scope. */
public interface ScopeOwner {
    ScopeContext getScopeContext();
}
