package unnamed;

import java.lang.ref.WeakReference;

/** Holds its completer weakly, so a dropped completer can be noticed. */
public abstract class CompleterReference {
    public final WeakReference reference;

    public CompleterReference(CompleterTag completer) {
        this.reference = new WeakReference(completer);
    }
}
