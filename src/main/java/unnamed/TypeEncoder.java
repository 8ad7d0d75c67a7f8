/*
 * Static setup builds six FieldTag entries, numbered 1 to 6, each with NumberEncoding.DEFAULT. The
 * shared INSTANCE's encode never completes normally.
 */
package unnamed;

public final class TypeEncoder implements Encoder2 {
    public static final TypeEncoder INSTANCE = new TypeEncoder();

    static {
        IdFormatter.wrap(IdFormatter.pair(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        IdFormatter.wrap(IdFormatter.pair(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        IdFormatter.wrap(IdFormatter.pair(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        IdFormatter.wrap(IdFormatter.pair(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        IdFormatter.wrap(IdFormatter.pair(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
        IdFormatter.wrap(IdFormatter.pair(FieldTag.class, new FieldTagValue(6, NumberEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object ctx) {
        // A null value raises a NullPointerException via throw null; any other value raises
        // ClassCastException.
        if (value == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
