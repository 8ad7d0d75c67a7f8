/*
 * Adds no behaviour: the constructor hands the tag and integer encoding to ProtoFieldValue as
 * given.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class TagFieldImpl extends ProtoFieldValue implements TagField {
    public TagFieldImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
