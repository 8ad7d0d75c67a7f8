/*
 * Callback that receives one Object and returns nothing.
 */
package unnamed;

public interface ValueConsumer {
    void accept(Object obj);
}
