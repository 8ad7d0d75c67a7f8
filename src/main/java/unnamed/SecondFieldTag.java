/*
 * Field tag type under a second name. The constructor passes the tag and number encoding straight
 * to ProtoFieldValue.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class SecondFieldTag extends ProtoFieldValue implements SecondEncodedType {
    public SecondFieldTag(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
