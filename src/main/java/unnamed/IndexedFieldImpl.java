/*
 * ProtoFieldValue typed as IndexedField; the constructor hands tag and number encoding straight to
 * the superclass.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class IndexedFieldImpl extends ProtoFieldValue implements IndexedField {
    public IndexedFieldImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
