// Stand-in for Google Play services: a connection result; writes and reads its fields.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class ConnectionResult implements Parcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new MultiTypeParcelCreator(5);
    private final int firstCode;
    private final int secondCode;
    private final PendingIntent pendingIntent;
    private final String message;

    public ConnectionResult(int firstCode, int secondCode, PendingIntent pendingIntent, String message) {
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(firstCode);
        v1_2.j0(p, 2, 4);
        p.writeInt(secondCode);
        v1_2.Y(p, 3, pendingIntent, flags);
        v1_2.Z(p, 4, message);
        v1_2.i0(p, start);
    }
}
