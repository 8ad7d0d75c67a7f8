package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a BundleParcelable back, with the class loader when one is given. */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public ParcelableCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new BundleParcelable(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BundleParcelable(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
