/*
 * Holds one shared Encoder2 instance whose class initialization registers seven EventFieldType
 * entries with IdFormatter, each built through newEntry from an EventFieldConfig with ids 1
 * through 7 and EventFieldKind.DEFAULT. PartialEncoderRegistry registers entries built the same
 * way with ids 1 and 2.
 */
package unnamed;

public final class EventEncoderRegistry implements Encoder2 {
    public static final EventEncoderRegistry INSTANCE = new EventEncoderRegistry();

    static {
        // Executes once, when the class is first initialized (for example on the first access to
        // INSTANCE), registering in ascending id order from 1 to 7.
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(1, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(2, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(3, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(4, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(5, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(6, EventFieldKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntry(EventFieldType.class, new EventFieldConfig(7, EventFieldKind.DEFAULT)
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
