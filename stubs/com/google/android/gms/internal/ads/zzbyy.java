// Stand-in for Google Mobile Ads: a query info request; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbyy implements Parcelable {
    public static final Parcelable.Creator<zzbyy> CREATOR = new MultiTypeParcelCreator(27);
    private final String firstString;
    private final String secondString;
    private final zzs firstClientParcel;
    private final zzm secondClientParcel;
    private final int number;
    private final String thirdString;

    public zzbyy(String firstString, String secondString, zzs firstClientParcel, zzm secondClientParcel, int number, String thirdString) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstClientParcel = firstClientParcel;
        this.secondClientParcel = secondClientParcel;
        this.number = number;
        this.thirdString = thirdString;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Z(p, 1, firstString);
        v1_2.Z(p, 2, secondString);
        v1_2.Y(p, 3, firstClientParcel, flags);
        v1_2.Y(p, 4, secondClientParcel, flags);
        v1_2.j0(p, 5, 4);
        p.writeInt(number);
        v1_2.Z(p, 6, thirdString);
        v1_2.i0(p, start);
    }
}
