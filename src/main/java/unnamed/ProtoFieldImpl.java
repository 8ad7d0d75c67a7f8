/*
 * Only passes the tag number and number encoding to ProtoFieldValue.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class ProtoFieldImpl extends ProtoFieldValue {
    public ProtoFieldImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
