package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events for sending: finds the backend by name and sends on the executor. */
public final class Scheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportScheduler");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }
}
