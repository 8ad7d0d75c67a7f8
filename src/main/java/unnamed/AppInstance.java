/*
 * Tracks a named app instance with its options and the API starters it runs in list order; once
 * deleted is set, ensureAlive throws. A static map guarded by LOCK holds the instances by name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A named app instance with its options; its APIs start when initializeAllApis runs. */
public final class AppInstance {
    public static final Object LOCK = new Object();
    /** The instances by name (guarded by LOCK). */
    public static final Map INSTANCES = new HashMap() {
        // values() hands back the map's values wrapped in a MapValues.
        @Override
        public Collection values() {
            return new MapValues(super.values());
        }
    };
    public final String name;
    public final AppOptions options;
    public final List<Runnable> apis = new ArrayList<>();
    /**
     * Atomic, so a deletion set on one thread is seen by ensureAlive on another.
     */
    public final AtomicBoolean deleted = new AtomicBoolean();

    public AppInstance(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    public void ensureAlive() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /**
     * Starters run on the caller's thread in list order; an exception from one stops the rest.
     */
    public void initializeAllApis() {
        for (Runnable api : apis) {
            api.run();
        }
    }
}
