// Stand-in for Google Mobile Ads: two remote objects; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbuc implements Parcelable {
    public static final Parcelable.Creator<zzbuc> CREATOR = new MultiTypeParcelCreator(24);
    private final IBinder firstBinder;
    private final IBinder secondBinder;

    public zzbuc(IBinder firstBinder, IBinder secondBinder) {
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.X(p, 1, firstBinder);
        v1_2.X(p, 2, secondBinder);
        v1_2.i0(p, start);
    }
}
