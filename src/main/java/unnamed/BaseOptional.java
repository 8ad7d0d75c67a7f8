package unnamed;

/** An optional value. */
public abstract class BaseOptional {
    public abstract boolean isPresent();
}
