package unnamed;

/** Base of the listeners handed to a remote service. */
public abstract class ListenerStub {
}
