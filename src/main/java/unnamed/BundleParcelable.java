package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wrapper for a {@link Bundle} that implements {@link Parcelable}.
 */
public final class BundleParcelable implements Parcelable {
    public static final Creator<BundleParcelable> CREATOR =
            new ParcelableCreator(1);

    public final Bundle bundle;

    /**
     * @param parcel the parcel to read the bundle from
     * @param loader the class loader to use instantiating bundles (can be null)
     */
    public BundleParcelable(Parcel parcel, ClassLoader loader) {
        this.bundle = parcel.readBundle();
        if (loader != null && bundle != null) {
            bundle.setClassLoader(loader);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }
}
