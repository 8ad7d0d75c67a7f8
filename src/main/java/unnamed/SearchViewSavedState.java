/*
 * Saved view state that adds an iconified flag to the superclass state and writes and reads it as
 * a boxed value through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState
extends AbstractSavedState {
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(2);
    public boolean iconified;

    public SearchViewSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads in the order writeToParcel writes: the superclass state first, then this flag.
        this.iconified = (Boolean) parcel.readValue(null);
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + this.iconified + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeValue(this.iconified);
    }

    /**
     * iconified starts false here until the caller sets it.
     */
    public SearchViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
