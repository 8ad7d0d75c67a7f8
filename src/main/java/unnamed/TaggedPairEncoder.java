/*
 * Encoder2 singleton whose static block builds two field descriptors tagged with TagProperty
 * numbers 1 and 2. Both use the default tag encoding and are built when the class loads.
 */
package unnamed;

public final class TaggedPairEncoder implements Encoder2 {

    /**
     * Shared instance; no per-encoder state exists.
     */
    public static final TaggedPairEncoder INSTANCE = new TaggedPairEncoder();

    static {
        FieldDescriptors.build(FieldDescriptors.withTagProperty(TagProperty.class, new TagPropertyImpl(1, TagEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withTagProperty(TagProperty.class, new TagPropertyImpl(2, TagEncoding.DEFAULT)));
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
