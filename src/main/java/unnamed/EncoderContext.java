package unnamed;

/** What an encoder writes a value's fields into. */
public interface EncoderContext {
}
