package unnamed;

/** Handles the events of a session; channel names where they are logged. */
public abstract class SessionEventHandler {
    public final String channel;

    public SessionEventHandler() {
        this.channel = "Session";
    }

    public SessionEventHandler(SessionSource source) {
        this.channel = source.getChannel();
    }

    public abstract void onEvent(int state, EventData data);
}
