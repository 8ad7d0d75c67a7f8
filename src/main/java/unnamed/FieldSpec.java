package unnamed;

/** ProtoFieldValue under another name. */
public final class FieldSpec extends ProtoFieldValue {
    public FieldSpec(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
