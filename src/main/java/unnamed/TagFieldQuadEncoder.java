/*
 * Encoder exposed as one shared INSTANCE. Loading the class builds a descriptor for each tag field
 * number 1 through 4, all with TagIntEncoding.DEFAULT.
 */
package unnamed;

public final class TagFieldQuadEncoder implements Encoder {
    /**
     * INSTANCE is assigned before the static block, since static initializers run in source order.
     */
    public static final TagFieldQuadEncoder INSTANCE = new TagFieldQuadEncoder();

    static {
        // Each step puts a TagFieldImpl with its field number into a TagField annotation and
        // passes that to buildDescriptor.
        TagFieldImpl field1 = new TagFieldImpl(1, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field1));

        TagFieldImpl field2 = new TagFieldImpl(2, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field2));

        TagFieldImpl field3 = new TagFieldImpl(3, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field3));

        TagFieldImpl field4 = new TagFieldImpl(4, TagIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateTagField(TagField.class, field4));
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
