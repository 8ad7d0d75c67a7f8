/*
 * Collects the fields of an EventContext. setBackendName refuses null, and build checks that both
 * the backend name and the priority are set; extras may stay null.
 */
package unnamed;

/** Builds an EventContext. */
public final class EventContextBuilder {
    public String backendName;
    public EventPriority priority;
    public byte[] extras;

    public EventContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public EventContext build() {
        // Priority has no setter here, so it is assigned directly or comes from
        // EventContext.builder, which starts it at DEFAULT.
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName or priority");
        }
        return new EventContext(backendName, priority, extras);
    }
}
