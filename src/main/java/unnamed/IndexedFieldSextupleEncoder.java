/*
 * Encoder exposed as one shared INSTANCE. Loading the class builds a descriptor for each indexed
 * field number 1 through 6, each with IndexedIntEncoding.DEFAULT.
 */
package unnamed;

public final class IndexedFieldSextupleEncoder implements Encoder {
    /**
     * INSTANCE is assigned before the static block below runs, because static initializers run in
     * source order.
     */
    public static final IndexedFieldSextupleEncoder INSTANCE = new IndexedFieldSextupleEncoder();

    static {
        // Each pair of steps wraps an IndexedFieldImpl holding the field number in an IndexedField
        // annotation through annotateIndexedField, then passes the result to buildDescriptor.
        IndexedFieldImpl field1 = new IndexedFieldImpl(1, IndexedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateIndexedField(IndexedField.class, field1));

        IndexedFieldImpl field2 = new IndexedFieldImpl(2, IndexedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateIndexedField(IndexedField.class, field2));

        IndexedFieldImpl field3 = new IndexedFieldImpl(3, IndexedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateIndexedField(IndexedField.class, field3));

        IndexedFieldImpl field4 = new IndexedFieldImpl(4, IndexedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateIndexedField(IndexedField.class, field4));

        IndexedFieldImpl field5 = new IndexedFieldImpl(5, IndexedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateIndexedField(IndexedField.class, field5));

        IndexedFieldImpl field6 = new IndexedFieldImpl(6, IndexedIntEncoding.DEFAULT);

        IdFormatter.buildDescriptor(IdFormatter.annotateIndexedField(IndexedField.class, field6));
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
