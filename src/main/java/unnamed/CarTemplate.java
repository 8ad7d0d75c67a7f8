package unnamed;

/**
 * A template the car host can show (a screen's answer to onGetTemplate).
 */
public interface CarTemplate {
}
