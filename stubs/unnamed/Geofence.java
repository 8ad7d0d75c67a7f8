// Stand-in for Play services' geofence: a circular region, marshalled as a Parcel into the enter broadcast.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike Play services, where Geofence is an interface whose instances come from Geofence.Builder,
 * this stub is a concrete class whose constructor and public fields expose every value directly.
 */
public final class Geofence implements Parcelable {
    public final String id;
    public final int transitionTypes;
    public final short type;
    public final double latitude;
    public final double longitude;
    public final float radius;
    public final long expirationTime;
    public final int responsiveness;
    public final int loiteringDelay;

    public Geofence(String id, int transitionTypes, short type, double latitude, double longitude, float radius,
            long expirationTime, int responsiveness, int loiteringDelay) {
        this.id = id;
        this.transitionTypes = transitionTypes;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationTime = expirationTime;
        this.responsiveness = responsiveness;
        this.loiteringDelay = loiteringDelay;
    }

    public static final Parcelable.Creator<Geofence> CREATOR = new Parcelable.Creator<Geofence>() {
        @Override
        public Geofence createFromParcel(Parcel in) {
            return new Geofence(in.readString(), in.readInt(), (short) in.readInt(), in.readDouble(), in.readDouble(),
                    in.readFloat(), in.readLong(), in.readInt(), in.readInt());
        }

        @Override
        public Geofence[] newArray(int size) {
            return new Geofence[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(transitionTypes);
        out.writeInt(type);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeLong(expirationTime);
        out.writeInt(responsiveness);
        out.writeInt(loiteringDelay);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
