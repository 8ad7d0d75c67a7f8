package unnamed;

/** The encoder context under another name. */
public interface EncodeSink extends EncoderContext {
}
