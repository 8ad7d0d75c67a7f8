package unnamed;

public final class ClassEncoderC
implements Encoder {
    public static final ClassEncoderC INSTANCE = new ClassEncoderC();

    static {
        IdFormatter.build(IdFormatter.property(Record.class, new FieldSpec(1, Visibility.DEFAULT)));
        IdFormatter.build(IdFormatter.property(Record.class, new FieldSpec(2, Visibility.DEFAULT)));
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
