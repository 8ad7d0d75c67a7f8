/*
 * A single shared encoder whose static block registers tag descriptions 1 and 2 with the default
 * integer encoding. Its encode method throws for every input, just as the field encoder does.
 */
package unnamed;

public final class ProtobufTagEncoder implements Encoder2 {
    public static final ProtobufTagEncoder INSTANCE = new ProtobufTagEncoder();

    static {
        IdFormatter.describeField(IdFormatter.tagProperty(ProtobufTag.class, new ProtobufTagImpl(1, TagIntEncoding.DEFAULT)));
        IdFormatter.describeField(IdFormatter.tagProperty(ProtobufTag.class, new ProtobufTagImpl(2, TagIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
