/*
 * Encoder2 singleton whose static block builds two field descriptors carrying IndexProperty tags 1
 * and 2, each with the default encoding.
 */
package unnamed;

public final class IndexedPairEncoder implements Encoder2 {

    /**
     * Single shared instance; the class holds no state.
     */
    public static final IndexedPairEncoder INSTANCE = new IndexedPairEncoder();

    static {
        FieldDescriptors.build(FieldDescriptors.withIndexProperty(IndexProperty.class, new IndexPropertyImpl(1, IndexEncoding.DEFAULT)));
        FieldDescriptors.build(FieldDescriptors.withIndexProperty(IndexProperty.class, new IndexPropertyImpl(2, IndexEncoding.DEFAULT)));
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
