/*
 * Lookup tables from enum ordinals to switch case numbers. ValueKind BYTE_STRING, MESSAGE and
 * STRING map to 1, 2 and 3, and CollectionKind MAP, VECTOR and SCALAR map the same way. Every
 * other ordinal stays 0.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ValueKind = new int[ValueKind.values().length];
    public static final int[] $SwitchMap$unnamed$CollectionKind;

    static {
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0 instead of failing class setup.
        try {
            $SwitchMap$unnamed$ValueKind[ValueKind.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ValueKind[ValueKind.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ValueKind[ValueKind.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$CollectionKind = new int[CollectionKind.values().length];
        try {
            $SwitchMap$unnamed$CollectionKind[CollectionKind.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$CollectionKind[CollectionKind.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$CollectionKind[CollectionKind.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
