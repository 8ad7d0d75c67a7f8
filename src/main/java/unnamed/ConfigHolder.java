/*
 * A single shared configuration object; the private constructor keeps INSTANCE the only one.
 */
package unnamed;

/** The shortcut configuration. */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }
}
