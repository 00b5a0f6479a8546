// Stand-in for Google Mobile Ads: two strings; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbxd implements Parcelable {
    public static final Parcelable.Creator<zzbxd> CREATOR = new MultiTypeParcelCreator(26);
    private final String firstString;
    private final String secondString;

    public zzbxd(String firstString, String secondString) {
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Z(p, 1, firstString);
        v1_2.Z(p, 2, secondString);
        v1_2.i0(p, start);
    }
}
