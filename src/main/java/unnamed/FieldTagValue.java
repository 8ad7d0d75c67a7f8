/*
 * Passes a field's tag and number encoding to ProtoFieldValue, serving as a FieldTag.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class FieldTagValue extends ProtoFieldValue implements FieldTag {
    public FieldTagValue(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
