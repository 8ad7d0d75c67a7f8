/*
 * Adds no behaviour: the tag and integer encoding go unchanged to the ProtoFieldValue constructor.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class TagPropertyImpl extends ProtoFieldValue implements TagProperty {
    public TagPropertyImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
