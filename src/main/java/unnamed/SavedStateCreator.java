/*
 * Parcelable creator for SearchViewSavedState. Both read paths build it from the parcel, passing
 * the given class loader or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a SearchViewSavedState back, with the class loader when one is given. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public SavedStateCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new SearchViewSavedState(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SearchViewSavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Creates the typed array the Parcelable contract requires, with every slot null.
        return new SearchViewSavedState[size];
    }
}
