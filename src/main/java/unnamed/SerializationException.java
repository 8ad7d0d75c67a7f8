package unnamed;

/** A value could not be serialized for the car host. */
public class SerializationException extends Exception {
    public SerializationException(String message) {
        super(message);
    }
}
