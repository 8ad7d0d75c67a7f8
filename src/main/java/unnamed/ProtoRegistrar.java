/*
 * Singleton encoder whose class initialisation builds eight ProtoField property descriptors,
 * numbered 1 to 8 and each using the default number encoding, through IdFormatter. Its encode
 * method ends every call with an exception.
 */
package unnamed;

public final class ProtoRegistrar implements Encoder2 {
    @Override
    public void encode(final Object value, Object context) {
        // A null value reaches throw null, a NullPointerException, and any other value gets a
        // ClassCastException, so no input is encoded here.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        else {
            throw new ClassCastException();
        }
    }
    /**
     * The static block below runs once when the class loads, after INSTANCE has been assigned.
     */
    public static final ProtoRegistrar INSTANCE = new ProtoRegistrar();
    static {
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(4, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(5, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(6, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(7, NumberEncoding.DEFAULT)));
        IdFormatter.build(IdFormatter.withProperty(ProtoField.class, new ProtoFieldValue(8, NumberEncoding.DEFAULT)));
    }
}
