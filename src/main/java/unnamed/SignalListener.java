/*
 * Callback interface through which a Signal value is delivered.
 */
package unnamed;

/** Receives signals. */
public interface SignalListener {
    void onSignal(Signal signal);
}
