/*
 * Encoder2 singleton whose static initializer builds three field descriptors tagged with
 * NumberProperty numbers 1, 2 and 3. Each uses the default number encoding, and they are built
 * once when the class loads.
 */
package unnamed;

public final class NumberedTripleEncoder implements Encoder2 {

    /**
     * One shared instance; the encoder keeps no fields of its own.
     */
    public static final NumberedTripleEncoder INSTANCE = new NumberedTripleEncoder();

    static {
        FieldDescriptors.build(FieldDescriptors.withNumberProperty(NumberProperty.class, new NumberPropertyImpl(1, NumberEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withNumberProperty(NumberProperty.class, new NumberPropertyImpl(2, NumberEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withNumberProperty(NumberProperty.class, new NumberPropertyImpl(3, NumberEncoding.DEFAULT)));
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
