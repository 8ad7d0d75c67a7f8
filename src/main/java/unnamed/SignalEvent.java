package unnamed;

/** The event sent when the watched flow signals. */
public final class SignalEvent implements StateEvent {
    public static final SignalEvent INSTANCE = new SignalEvent();

    private SignalEvent() {
    }
}
