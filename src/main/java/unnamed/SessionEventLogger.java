/*
 * Records each event to SessionLog on the inherited channel, with the state's name and the data as
 * a map.
 */
package unnamed;

public class SessionEventLogger extends SessionEventHandler {
    public SessionEventLogger() {

    }

    @Override
    public void onEvent(int state, EventData data) {
        SessionLog.record(channel, SessionStates.nameOf(state), data.toMap());
    }

    public SessionEventLogger(SessionSource source) {
        super(source);
    }
}
