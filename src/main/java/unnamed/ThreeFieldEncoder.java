package unnamed;

/**
 * An {@link Encoder} with three registered field descriptors.
 */
public final class ThreeFieldEncoder
    implements Encoder
{
    public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

    static {
        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(1, TagKind.DEFAULT)));

        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(2, TagKind.DEFAULT)));

        IdFormatter.register(IdFormatter.bindAlt(TagType.class, new TagConfig(3, TagKind.DEFAULT)));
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
