/*
 * A ProtoFieldValue that also counts as a ConfigType; the constructor just forwards.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class ConfigSettings extends ProtoFieldValue implements ConfigType {
    public ConfigSettings(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
