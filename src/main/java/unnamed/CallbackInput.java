package unnamed;

/** The value a ThrowingCallback takes. */
public interface CallbackInput {
}
