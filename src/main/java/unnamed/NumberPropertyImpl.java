/*
 * Adds nothing; it passes the tag and encoding to ProtoFieldValue.
 */
package unnamed;

/** ProtoFieldValue under another name. */
public final class NumberPropertyImpl extends ProtoFieldValue implements NumberProperty {
    public NumberPropertyImpl(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
