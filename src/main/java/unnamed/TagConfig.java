/*
 * Adds no behaviour: the constructor passes the tag and integer encoding to ProtoFieldValue
 * unchanged.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class TagConfig extends ProtoFieldValue implements TagType {
    public TagConfig(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
