/*
 * Holds one shared Encoder2 instance whose class initialization registers eight ExtraType entries
 * with IdFormatter, each built through newEntryPartial from an ExtraConfig with ids 1 through 8
 * and ExtraKind.DEFAULT.
 */
package unnamed;

public final class ExtraEncoderRegistry implements Encoder2 {
    public static final ExtraEncoderRegistry INSTANCE = new ExtraEncoderRegistry();

    static {
        // The registrations run once, in ascending id order, when the JVM first initializes this
        // class, for example on the first read of INSTANCE; another id needs another register call
        // here.
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(1, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(2, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(3, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(4, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(5, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(6, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(7, ExtraKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryPartial(ExtraType.class, new ExtraConfig(8, ExtraKind.DEFAULT)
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
