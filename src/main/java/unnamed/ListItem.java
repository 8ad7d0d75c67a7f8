package unnamed;

/**
 * An item of a car list (a Row).
 */
public interface ListItem {
}
