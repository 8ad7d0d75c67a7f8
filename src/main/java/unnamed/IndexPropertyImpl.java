/*
 * ProtoFieldValue typed as IndexProperty; the constructor hands tag and number encoding straight
 * to the superclass.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class IndexPropertyImpl extends ProtoFieldValue implements IndexProperty {
    public IndexPropertyImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
