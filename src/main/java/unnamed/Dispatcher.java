package unnamed;

/** Runs requests: now (execute) or queued (enqueue), telling the listener. */
public interface Dispatcher {
    void execute(Request request, Listener listener);

    void enqueue(Request request, QueuedListener listener);
}
