/*
 * Single operation taking a FlowCollector and a SuspendContinuation and returning an Object.
 */
package unnamed;

public interface Transformer {
    Object transform(FlowCollector handler, SuspendContinuation continuation);
}
