// Stand-in for Google Mobile Ads: a parcel of two strings, a flag and a number; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbln implements Parcelable {
    public static final Parcelable.Creator<zzbln> CREATOR = new MultiTypeParcelCreator(20);
    private final String firstString;
    private final boolean flag;
    private final int number;
    private final String secondString;

    public zzbln(String firstString, boolean flag, int number, String secondString) {
        this.firstString = firstString;
        this.flag = flag;
        this.number = number;
        this.secondString = secondString;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Z(p, 1, firstString);
        v1_2.j0(p, 2, 4);
        p.writeInt(flag ? 1 : 0);
        v1_2.j0(p, 3, 4);
        p.writeInt(number);
        v1_2.Z(p, 4, secondString);
        v1_2.i0(p, start);
    }
}
