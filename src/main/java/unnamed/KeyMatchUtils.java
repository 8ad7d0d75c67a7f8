/*
 * Helpers for one context element: find it by key, remove it by key, or combine it with another
 * context.
 */
package unnamed;

public abstract class KeyMatchUtils {

    public static ContextElement matchOrNull(ContextElement pair, ContextKey key) {
        // Calling getClass on key throws NullPointerException for a null key before any
        // comparison.
        key.getClass();

        if (ObjectUtils.areEqual(pair.getKey(), key)) {
            return pair;
        }

        return null;
    }

    public static ContextSet matchOrDefault(ContextElement pair, ContextKey key) {
        ContextSet result;

        key.getClass();

        if (ObjectUtils.areEqual(pair.getKey(), key)) {
            // When the key matches, removing the element leaves the empty context.
            result = EmptyContext.INSTANCE;
        } else {
            result = pair;
        }

        return result;
    }

    public static ContextSet mergeWith(ContextElement pair, ContextSet context) {
        ContextSet result;

        context.getClass();

        // Merging into the empty context gives just the element; otherwise context.fold is called
        // with the element as its starting value.
        if (context == EmptyContext.INSTANCE) {
            result = pair;
        } else {
            CombineFolder fold = new CombineFolder(1);
            result = (ContextSet) context.fold(pair, fold);
        }

        return result;
    }
}
