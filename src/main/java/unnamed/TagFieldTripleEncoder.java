/*
 * Encoder exposed as one shared INSTANCE. Loading the class builds descriptors for tag field
 * numbers 1, 2 and 3 with TagIntEncoding.DEFAULT.
 */
package unnamed;

public final class TagFieldTripleEncoder implements Encoder {
    /**
     * INSTANCE is set before the static block, as static initializers run in source order.
     */
    public static final TagFieldTripleEncoder INSTANCE = new TagFieldTripleEncoder();

    static {
        // Each field number is wrapped in a TagField annotation and handed to buildDescriptor.
        TagFieldImpl field1 = new TagFieldImpl(1, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field1));

        TagFieldImpl field2 = new TagFieldImpl(2, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field2));

        TagFieldImpl field3 = new TagFieldImpl(3, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field3));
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
