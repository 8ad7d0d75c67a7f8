/*
 * Encoder singleton that builds two Record property descriptors, numbered 1 and 2 with default
 * visibility, at class load; encode throws NullPointerException for null and ClassCastException
 * otherwise.
 */
package unnamed;

public final class ClassEncoderC
implements Encoder {
    public static final ClassEncoderC INSTANCE = new ClassEncoderC();

    static {
        IdFormatter.build(IdFormatter.property(Record.class, new FieldSpec(1, Visibility.DEFAULT)));
        IdFormatter.build(IdFormatter.property(Record.class, new FieldSpec(2, Visibility.DEFAULT)));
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
