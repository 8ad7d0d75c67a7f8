package unnamed;

/** Holds a session's state. */
public final class SessionHolder {
    public final SessionState state;

    public SessionHolder(SessionState state) {
        this.state = state;
    }
}
