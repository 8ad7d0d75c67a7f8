/*
 * Abstract base class that adds nothing to AbstractComponent itself.
 */
package unnamed;

public abstract class BaseCarSession extends AbstractComponent {
}
