/*
 * Abstract subclass of BaseStateHolder that adds no members of its own.
 */
package unnamed;

public abstract class AbstractStateHolder
extends BaseStateHolder {
}
