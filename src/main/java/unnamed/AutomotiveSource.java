package unnamed;

/**
 * The car connection on an automotive device: the device is the car, so it is always connected
 * natively (1).
 */
public final class AutomotiveSource extends ObservableValue {
    public AutomotiveSource() {
        setValue(1);
    }
}
