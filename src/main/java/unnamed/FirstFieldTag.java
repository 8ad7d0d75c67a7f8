/*
 * Passes a field's tag and number encoding to ProtoFieldValue, serving as a FirstEncodedType.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class FirstFieldTag extends ProtoFieldValue implements FirstEncodedType {
    public FirstFieldTag(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
