/*
 * Encoder singleton whose static initializer passes seven Payload field descriptors, numbered 1 to
 * 7 with default priority, to IdFormatter.build when the class loads. encode accepts no value: a
 * null value throws NullPointerException and any other value throws ClassCastException.
 */
package unnamed;

public final class ClassEncoderA
implements Encoder {
    public static final ClassEncoderA INSTANCE = new ClassEncoderA();

    static {
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(1, Priority.DEFAULT)));
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(2, Priority.DEFAULT)));
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(3, Priority.DEFAULT)));
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(4, Priority.DEFAULT)));
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(5, Priority.DEFAULT)));
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(6, Priority.DEFAULT)));
        IdFormatter.build(IdFormatter.field(Payload.class, new EncodingRule(7, Priority.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // The cast runs first, so a context that is not an EncoderContext gives
            // ClassCastException even for a null value.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
