// Stand-in for Google Mobile Ads: three numbers; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbrs implements Parcelable {
    public static final Parcelable.Creator<zzbrs> CREATOR = new MultiTypeParcelCreator(23);
    private final int first;
    private final int second;
    private final int third;

    public zzbrs(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(first);
        v1_2.j0(p, 2, 4);
        p.writeInt(second);
        v1_2.j0(p, 3, 4);
        p.writeInt(third);
        v1_2.i0(p, start);
    }
}
