package unnamed;

import java.util.HashMap;

/** Requests in progress by key. */
public final class PendingMap extends HashMap<String, Object> {
}
