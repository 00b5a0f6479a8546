// Stand-in for Google Play services: a call status; writes and reads its fields.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.play_billing.v1_2;

public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new MultiTypeParcelCreator(8);
    private final int code;
    private final String message;
    private final PendingIntent pendingIntent;
    private final ConnectionResult connectionResult;

    public Status(int code, String message, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.code = code;
        this.message = message;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(code);
        v1_2.Z(p, 2, message);
        v1_2.Y(p, 3, pendingIntent, flags);
        v1_2.Y(p, 4, connectionResult, flags);
        v1_2.i0(p, start);
    }
}
