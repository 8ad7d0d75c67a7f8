package unnamed;

/** Base of the car session components. */
public abstract class AbstractComponent {
}
