/*
 * Passes a field's tag and number encoding to ProtoFieldValue, serving as a FieldType.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class FieldConfig extends ProtoFieldValue implements FieldType {
    public FieldConfig(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
