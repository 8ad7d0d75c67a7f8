package unnamed;

/** Uploads stored events; keeps the event store and the store of drop counts. */
public final class EventUploader {
    public final Object eventStore;
    public final Object metricsStore;

    public EventUploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
