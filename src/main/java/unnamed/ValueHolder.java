/*
 * A mutable box; the no-argument constructor leaves value null.
 */
package unnamed;

/** Holds one value. */
public class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
