package unnamed;

public final class SessionStates {
    private SessionStates() {
    }

    /** The name a session state is logged under. */
    public static String nameOf(int state) {
        return "state " + state;
    }
}
