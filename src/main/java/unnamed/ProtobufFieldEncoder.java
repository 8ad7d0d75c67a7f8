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
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
