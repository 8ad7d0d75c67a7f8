package unnamed;

public final class ClassEncoderB
implements Encoder {
    public static final ClassEncoderB INSTANCE = new ClassEncoderB();

    static {
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(1, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            EncoderContext context = (EncoderContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
