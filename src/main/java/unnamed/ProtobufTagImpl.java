/*
 * Holds a tag number and number encoding through ProtoFieldValue, typed as ProtobufTag.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class ProtobufTagImpl extends ProtoFieldValue implements ProtobufTag {
    public ProtobufTagImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
