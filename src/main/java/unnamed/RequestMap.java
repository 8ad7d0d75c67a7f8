package unnamed;

import java.util.HashMap;

/** Pending requests by their key. */
public final class RequestMap extends HashMap {
    public final int kind;

    public RequestMap(int kind) {
        this.kind = kind;
    }
}
