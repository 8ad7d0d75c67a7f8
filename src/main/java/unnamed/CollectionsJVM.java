package unnamed;

import java.util.Collections;
import java.util.List;

/** List helpers. */
public final class CollectionsJVM {
    private CollectionsJVM() {
    }

    /** An unmodifiable list of the one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
