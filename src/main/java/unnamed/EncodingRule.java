/*
 * Passes a field's tag and number encoding to ProtoFieldValue, and serves as a Payload.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class EncodingRule extends ProtoFieldValue implements Payload {
    public EncodingRule(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
