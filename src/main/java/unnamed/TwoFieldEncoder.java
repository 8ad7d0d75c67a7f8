package unnamed;

/**
 * An {@link Encoder} with two registered field descriptors.
 */
public final class TwoFieldEncoder
    implements Encoder
{
    public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

    static {
        IdFormatter.register(IdFormatter.bind(FieldType.class, new FieldConfig(1, FieldKind.DEFAULT)));

        IdFormatter.register(IdFormatter.bind(FieldType.class, new FieldConfig(2, FieldKind.DEFAULT)));
    }

    /**
     * Encoding is not supported: null data throws a NullPointerException,
     * anything else a ClassCastException.
     */
    @Override
    public void encode(Object data, Object destination) {
        if (data == null) {
            EncoderContext context = (EncoderContext) destination;
            throw null;
        }

        throw new ClassCastException();
    }
}
