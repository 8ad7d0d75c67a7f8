/*
 * Holds a tag number and number encoding through ProtoFieldValue, typed as a ProtobufField.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class ProtobufFieldImpl extends ProtoFieldValue implements ProtobufField {
    public ProtobufFieldImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
