/*
 * Encoder singleton for FirstEncodedType; when the class initializes, it builds three field
 * descriptors tagged 1 to 3 with default encoding.
 */
package unnamed;

public final class FirstEncoder implements Encoder2 {

  public static final FirstEncoder INSTANCE = new FirstEncoder();

  static {
    // The built descriptors are not kept anywhere.
    IdFormatter.build(IdFormatter.descriptorWithFirstTag(FirstEncodedType.class, new FirstFieldTag(1, FirstTagEncoding.DEFAULT)));
    IdFormatter.build(IdFormatter.descriptorWithFirstTag(FirstEncodedType.class, new FirstFieldTag(2, FirstTagEncoding.DEFAULT)));
    IdFormatter.build(IdFormatter.descriptorWithFirstTag(FirstEncodedType.class, new FirstFieldTag(3, FirstTagEncoding.DEFAULT)));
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
