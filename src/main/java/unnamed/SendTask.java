/*
 * Runnable that looks up the event's backend by name in the scheduler's registry at run time and
 * sends through it.
 */
package unnamed;

/** Sends one event through the backend its context names (kind 0: send now). */
public final class SendTask implements Runnable {
    public final Scheduler scheduler;
    public final TransportContext context;
    public final Event event;
    public SendTask(Scheduler scheduler, TransportContext context, Event event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        TransportBackend backend = scheduler.backendRegistry.get(context.backendName);
        // An unregistered name logs a warning and drops the event without throwing, so the
        // executor thread carries on.
        if (backend == null) {
            Scheduler.LOGGER.warning("Transport backend '" + context.backendName + "' is not registered");
            return;
        }
        backend.send(context, event);
    }
}
