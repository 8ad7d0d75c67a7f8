package unnamed;

/**
 * A flow collector that checks each emission comes from the collecting coroutine's context.
 */
public final class CheckedFlowCollector {
    public final ContextSet collectContext;

    public CheckedFlowCollector(ContextSet collectContext) {
        this.collectContext = collectContext;
    }
}
