package unnamed;

/** A session's state: the request it waits for, and how the last request ended. */
public final class SessionState {
    public Pending pending;
    public boolean succeeded;
    public Throwable error;
    // 1: ended normally, 2: ended by a failure
    public int endReason;

    /** Ends the request: keeps its outcome, then runs the follow-up action. */
    public static void finish(SessionState state, Pending pending, boolean succeeded, Throwable error, Action followUp, int endReason) {
        state.succeeded = succeeded;
        state.error = error;
        state.endReason = endReason;
        followUp.run();
    }
}
