// Stand-in for Google Play services: connection info (extras, features, telemetry); writes and reads its fields.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzk implements Parcelable {
    public static final Parcelable.Creator<zzk> CREATOR = new MultiTypeParcelCreator(12);
    public Bundle h;
    public Feature[] i;
    public int j;
    public ConnectionTelemetryConfiguration k;

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.W(p, 1, h);
        v1_2.b0(p, 2, i, flags);
        v1_2.j0(p, 3, 4);
        p.writeInt(j);
        v1_2.Y(p, 4, k, flags);
        v1_2.i0(p, start);
    }
}
