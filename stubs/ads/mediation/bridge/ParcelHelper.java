// Stand-in for Google Mobile Ads: writes typed values into binder parcels.
package ads.mediation.bridge;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** A presence flag, then the value. */
    public static void writeParcelable(Parcel p, Parcelable value) {
        if (value == null) {
            p.writeInt(0);
        } else {
            p.writeInt(1);
            value.writeToParcel(p, 0);
        }
    }

    public static void writeStrongInterface(Parcel p, IInterface value) { p.writeStrongBinder(value == null ? null : value.asBinder()); }

    public static void writeInterface(Parcel p, IInterface value) { writeStrongInterface(p, value); }

    /** Fails when the caller sent more than was read. */
    public static void finishRead(Parcel p) {
        if (p.dataAvail() > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + p.dataAvail());
    }
}
