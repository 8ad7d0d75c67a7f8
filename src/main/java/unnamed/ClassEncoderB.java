/*
 * Encoder singleton that builds one Payload descriptor, numbered 1, at class load; encode throws
 * NullPointerException for null and ClassCastException otherwise.
 */
package unnamed;

public final class ClassEncoderB
implements Encoder {
    public static final ClassEncoderB INSTANCE = new ClassEncoderB();

    static {
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(1, Priority.DEFAULT)));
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
