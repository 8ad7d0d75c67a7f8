/*
 * Builds the pending-state text for a completion by reading its tag through a reference that
 * garbage collection may clear.
 */
package unnamed;

public final class CompleterPendingDescription extends PendingBase {

    public final CompleterReference completer;

    public CompleterPendingDescription(CompleterReference completer) {
        this.completer = completer;
    }

    @Override
    public final String pendingToString() {
        CompleterTag completerTag = (CompleterTag) this.completer.reference.get();
        String str = "Completer object has been garbage collected, future will fail soon";
        // A cleared reference returns null, which keeps the fallback message.
        if (completerTag != null) {
            str = "tag=[" + completerTag.tag + "]";
        }
        return str;
    }
}
