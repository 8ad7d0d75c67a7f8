/*
 * Holds one shared Encoder2 instance whose class initialization registers two EventFieldType
 * entries with IdFormatter, ids 1 and 2 with EventFieldKind.DEFAULT, built exactly like the first
 * two in EventEncoderRegistry.
 */
package unnamed;

public final class PartialEncoderRegistry implements Encoder2 {
    public static final PartialEncoderRegistry INSTANCE = new PartialEncoderRegistry();

    static {
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(1, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(2, EventFieldKind.DEFAULT)
        ));
    }

    @Override
    public final void encode(Object value, Object ctx) {
        if (value == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
