package unnamed;

/** Takes the values a flow emits (ResultHandler is another thing: a callback class of the sites screen). */
public interface FlowCollector {
    Object handle(Object value, SuspendContext continuation);
}
