package unnamed;

/** The state of one suspended call; completion is the caller's frame. */
public abstract class ContinuationFrame implements Continuation {
    public final ContinuationFrame completion;

    public ContinuationFrame(ContinuationFrame completion) {
        this.completion = completion;
    }
}
