/*
 * Passes a field's tag and number encoding to ProtoFieldValue, serving as an ExtraType.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class ExtraConfig extends ProtoFieldValue implements ExtraType {
    public ExtraConfig(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
