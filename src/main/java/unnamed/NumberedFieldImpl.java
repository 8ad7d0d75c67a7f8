/*
 * Adds nothing; it passes the tag and encoding to ProtoFieldValue.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class NumberedFieldImpl extends ProtoFieldValue implements NumberedField {
    public NumberedFieldImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
