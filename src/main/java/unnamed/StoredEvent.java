package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An event as the store keeps it: its payload and its metadata. */
public final class StoredEvent {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public StoredEvent(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public EventBuilder toBuilder() {
        return new EventBuilder(this);
    }
}
