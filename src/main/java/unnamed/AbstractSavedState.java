/*
 * Keeps a view's parent saved state so it is written first and read back first; a subclass's own
 * fields must follow it in the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A view's saved state that keeps its superclass's saved state first. */
public abstract class AbstractSavedState implements Parcelable {
    public final Parcelable superState;

    public AbstractSavedState(Parcelable superState) {
        this.superState = superState;
    }

    /**
     * Reads superState with the given class loader, matching the order writeToParcel uses.
     */
    public AbstractSavedState(Parcel parcel, ClassLoader loader) {
        this.superState = parcel.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
    }
}
