/*
 * Runtime exception for a malformed parcel, with the read position appended to the message.
 */
package androidx.fragment.app;

import android.os.Parcel;

/** Thrown when a parcel does not hold the object layout being read; the message says where. */
public class BadParcelException extends RuntimeException {
    public BadParcelException(String message, Parcel parcel) {
        // For example, "bad tag" at 12 of 40 bytes becomes "bad tag (position 12 of 40)".
        super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
    }
}
