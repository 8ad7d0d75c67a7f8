/*
 * Encoder exposed as one shared INSTANCE. Loading the class builds a descriptor for each numbered
 * field 1 through 4, all with NumberedIntEncoding.DEFAULT.
 */
package unnamed;

public final class NumberedFieldQuadEncoder implements Encoder {
    /**
     * INSTANCE is assigned before the static block below, because static initializers run in
     * source order.
     */
    public static final NumberedFieldQuadEncoder INSTANCE = new NumberedFieldQuadEncoder();

    static {
        // Each pair of steps wraps a NumberedFieldImpl holding the field number in a NumberedField
        // annotation, then passes the result to buildDescriptor.
        NumberedFieldImpl field1 = new NumberedFieldImpl(1, NumberedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateNumberedField(NumberedField.class, field1));

        NumberedFieldImpl field2 = new NumberedFieldImpl(2, NumberedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateNumberedField(NumberedField.class, field2));

        NumberedFieldImpl field3 = new NumberedFieldImpl(3, NumberedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateNumberedField(NumberedField.class, field3));

        NumberedFieldImpl field4 = new NumberedFieldImpl(4, NumberedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateNumberedField(NumberedField.class, field4));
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
