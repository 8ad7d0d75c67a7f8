package unnamed;

/** Where an event goes: the backend, its priority and the backend's extras. */
public final class EventContext {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    public EventContext(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static EventContextBuilder builder() {
        EventContextBuilder builder = new EventContextBuilder();
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }
}
