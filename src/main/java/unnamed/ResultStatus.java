/*
 * Holds a status code and three strings and writes them to a Parcel as one object with numbered
 * fields, paired with the CREATOR below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultStatus extends ParcelableBase {
    public static final Parcelable.Creator<ResultStatus> CREATOR = new ParcelCreator(4);
    public final int statusCode;
    public final String message;
    public final String detail;
    public final String extra;
    public ResultStatus(int statusCode, String message, String detail, String extra) {
        this.statusCode = statusCode;
        this.message = message;
        this.detail = detail;
        this.extra = extra;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written with ids 1 to 4 inside one object header.
        int start = ParcelWriter.beginObject(20293, parcel);
        // The int field gets its header written by hand, id 1 with a size of 4 bytes, before the
        // raw value.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.writeString(parcel, 3, this.detail);
        ParcelWriter.writeString(parcel, 4, this.extra);
        // Closes the object begun at start.
        ParcelWriter.finishObject(start, parcel);
    }
}
