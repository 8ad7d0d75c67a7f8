package unnamed;

/** An event read back from the store, with its row id and context. */
public final class PersistedEvent {
    public final long id;
    public final EventContext context;
    public final StoredEvent event;

    public PersistedEvent(long id, EventContext context, StoredEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
