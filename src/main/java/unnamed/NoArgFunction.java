package unnamed;

/** A function without arguments (LazyValue's initializer). */
public interface NoArgFunction {
    Object invoke();
}
