/*
 * A single shared encoder whose static block registers property descriptions for field numbers 1
 * to 4, all with the default integer encoding.
 */
package unnamed;

public final class ProtobufFieldEncoder implements Encoder2 {
    public static final ProtobufFieldEncoder INSTANCE = new ProtobufFieldEncoder();

    static {
        IdFormatter.describeField(IdFormatter.fieldProperty(ProtobufField.class, new ProtobufFieldImpl(1, FieldIntEncoding.DEFAULT)));
        IdFormatter.describeField(IdFormatter.fieldProperty(ProtobufField.class, new ProtobufFieldImpl(2, FieldIntEncoding.DEFAULT)));
        IdFormatter.describeField(IdFormatter.fieldProperty(ProtobufField.class, new ProtobufFieldImpl(3, FieldIntEncoding.DEFAULT)));
        IdFormatter.describeField(IdFormatter.fieldProperty(ProtobufField.class, new ProtobufFieldImpl(4, FieldIntEncoding.DEFAULT)));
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
