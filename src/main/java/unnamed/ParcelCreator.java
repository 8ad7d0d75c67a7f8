/*
 * Rebuilds a ResultStatus from a parcel of numbered fields. The outer header bounds the object.
 * Field 1 gives the status code, ids 2 to 4 give the strings passed on, and any other id is
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ResultStatus back from the numbered fields ParcelWriter wrote. */
public final class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = fieldEnd(parcel, parcel.readInt());
        int statusCode = 0;
        String[] strings = new String[5];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = fieldEnd(parcel, header);
            int id = header & 0xFFFF;
            if (id == 1) {
                statusCode = parcel.readInt();
            } else if (id <= 4) {
                strings[id] = parcel.readString();
            }
            // Jumping to the field's end skips unknown ids and any bytes a field left unread.
            parcel.setDataPosition(fieldEnd);
        }
        return new ResultStatus(statusCode, strings[2], strings[3], strings[4]);
    }

    private static int fieldEnd(Parcel parcel, int header) {
        // An all-ones high half means the size follows in its own int; otherwise the size is the
        // high 16 bits.
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        return parcel.dataPosition() + size;
    }

    @Override
    public Object[] newArray(int size) {
        return new ResultStatus[size];
    }
}
