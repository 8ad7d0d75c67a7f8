/*
 * Callback taking a CallbackInput whose accept may throw any checked Exception.
 */
package unnamed;

public interface ThrowingCallback {
    void accept(CallbackInput callbackInput) throws Exception;
}
