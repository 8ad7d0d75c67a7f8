/*
 * Frame for resuming a suspended call: resume stores the result and hands this same frame back to
 * owner.continueWith.
 */
package unnamed;

public final class CoroutineState extends ContinuationFrame {
    public final SuspendOwner owner;
    public Object result;
    public int bitField;

    public CoroutineState(SuspendOwner owner, ContinuationFrame completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // Sets bit 31 and leaves the other bits of bitField unchanged.
        this.bitField |= Integer.MIN_VALUE;

        return owner.continueWith(this);
    }
}
