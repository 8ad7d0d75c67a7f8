package unnamed;

/** A view's transition, part of an effect run for an operation (the fragment it belongs to). */
public final class ViewTransition {
    public final Effect effect;

    public ViewTransition(Effect effect) {
        this.effect = effect;
    }

    /** The effect and the operation it serves. */
    public static final class Effect {
        public final Object operation;

        public Effect(Object operation) {
            this.operation = operation;
        }
    }
}
