/*
 * Encoder singleton for SecondEncodedType; when the class initializes, it builds two field
 * descriptors tagged 1 and 2 with default encoding.
 */
package unnamed;

public final class SecondEncoder implements Encoder2 {

  public static final SecondEncoder INSTANCE = new SecondEncoder();

  static {
    // Neither built descriptor is stored.
    IdFormatter.build(IdFormatter.descriptorWithSecondTag(SecondEncodedType.class, new SecondFieldTag(1, SecondTagEncoding.DEFAULT)));
    IdFormatter.build(IdFormatter.descriptorWithSecondTag(SecondEncodedType.class, new SecondFieldTag(2, SecondTagEncoding.DEFAULT)));
  }

  // Always fails: a null value throws a NullPointerException, any other value a ClassCastException.
  @Override
  public final void encode(Object value, Object context) {
    if (value == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
