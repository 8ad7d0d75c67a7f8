package unnamed;

/**
 * A function of two arguments (the car-connection check hands it "connected" and "native").
 */
public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
