package unnamed;

/** A component factory whose creations are traced; the delegate does the work. */
public final class TracedFactory {
    public final ComponentCreator delegate;

    public TracedFactory(ComponentCreator delegate) {
        this.delegate = delegate;
    }
}
