package unnamed;

/**
 * An {@link Encoder} with four registered field descriptors.
 */
public final class FourFieldEncoder
    implements Encoder
{
    public static final FourFieldEncoder INSTANCE = new FourFieldEncoder();

    static {
        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(1, TagKind.DEFAULT)));

        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(2, TagKind.DEFAULT)));

        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(3, TagKind.DEFAULT)));

        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(4, TagKind.DEFAULT)));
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
