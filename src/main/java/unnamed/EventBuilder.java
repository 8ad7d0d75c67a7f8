/*
 * Copies a StoredEvent's payload and metadata so that addMetadata can add or replace names, and
 * build then makes a new StoredEvent from them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Builds a StoredEvent, starting from an existing one. */
public final class EventBuilder {
    private final byte[] payload;
    private final Map<String, String> metadata;

    public EventBuilder(StoredEvent event) {
        this.payload = event.payload;
        // Copying the map keeps added names out of the source event; the payload array is shared,
        // not copied.
        this.metadata = new HashMap<>(event.metadata);
    }

    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public StoredEvent build() {
        return new StoredEvent(payload, metadata);
    }
}
