package unnamed;

/** A field's protobuf property: its tag number and how the number is written. */
public class ProtoFieldValue implements ProtoField {
    public final int tag;
    public final NumberEncoding intEncoding;

    public ProtoFieldValue(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
