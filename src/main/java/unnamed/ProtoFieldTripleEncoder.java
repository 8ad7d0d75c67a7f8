/*
 * Encoder exposed as one shared INSTANCE. Loading the class builds descriptors for proto field
 * numbers 1, 2 and 3 with ProtoIntEncoding.DEFAULT.
 */
package unnamed;

public final class ProtoFieldTripleEncoder implements Encoder {
    /**
     * INSTANCE is set before the static block, as static initializers run in source order.
     */
    public static final ProtoFieldTripleEncoder INSTANCE = new ProtoFieldTripleEncoder();

    static {
        // Each field number is wrapped in a ProtoField annotation, then passed to buildDescriptor.
        ProtoFieldImpl field1 = new ProtoFieldImpl(1, ProtoIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateProtoField(ProtoField.class, field1));

        ProtoFieldImpl field2 = new ProtoFieldImpl(2, ProtoIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateProtoField(ProtoField.class, field2));

        ProtoFieldImpl field3 = new ProtoFieldImpl(3, ProtoIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateProtoField(ProtoField.class, field3));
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
