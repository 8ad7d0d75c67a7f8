package unnamed;

/** ProtoFieldValue under another name. */
public final class ClassEntry extends ProtoFieldValue {
    public ClassEntry(int tag, NumberEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
