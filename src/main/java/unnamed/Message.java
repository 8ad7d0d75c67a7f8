package unnamed;

/** A call to run (the car host's remote call); also a field property type of an encoder. */
public interface Message {
    Object call() throws SerializationException;
}
