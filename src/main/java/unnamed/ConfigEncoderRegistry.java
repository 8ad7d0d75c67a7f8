/*
 * Holds one shared Encoder2 instance whose class initialization registers five ConfigType entries
 * with IdFormatter, each built through newEntryConfig from a ConfigSettings with ids 1 through 5
 * and ConfigKind.DEFAULT.
 */
package unnamed;

public final class ConfigEncoderRegistry implements Encoder2 {
    public static final ConfigEncoderRegistry INSTANCE = new ConfigEncoderRegistry();

    static {
        // These calls run once, when the JVM first initializes the class, for example on the first
        // read of INSTANCE.
        IdFormatter.register(IdFormatter.newEntryConfig(ConfigType.class, new ConfigSettings(1, ConfigKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryConfig(ConfigType.class, new ConfigSettings(2, ConfigKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryConfig(ConfigType.class, new ConfigSettings(3, ConfigKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryConfig(ConfigType.class, new ConfigSettings(4, ConfigKind.DEFAULT)
        ));
        IdFormatter.register(IdFormatter.newEntryConfig(ConfigType.class, new ConfigSettings(5, ConfigKind.DEFAULT)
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
