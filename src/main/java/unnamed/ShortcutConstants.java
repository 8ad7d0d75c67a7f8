package unnamed;

/**
 * DEFAULT_MODE is always 0; the class holds only static state.
 */
public abstract class ShortcutConstants {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // Laedt ConfigHolder beim Initialisieren dieser Klasse.
        ConfigHolder config = ConfigHolder.INSTANCE;
    }
}
