/*
 * ValueHolder subclass that only passes an optional initial value to its parent.
 */
package unnamed;

public class BaseHolder extends ValueHolder {

	public BaseHolder() {
	}

	public BaseHolder(Object value) {
		super(value);
	}
}
