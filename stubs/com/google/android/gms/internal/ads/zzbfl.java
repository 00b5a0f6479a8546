// Stand-in for Google Mobile Ads: a parcel of ad options; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbfl implements Parcelable {
    public static final Parcelable.Creator<zzbfl> CREATOR = new MultiTypeParcelCreator(19);
    private final int firstInt;
    private final boolean firstFlag;
    private final int secondInt;
    private final boolean secondFlag;
    private final int thirdInt;
    private final zzga nestedParcel;
    private final boolean thirdFlag;
    private final int fourthInt;
    private final int fifthInt;
    private final boolean fourthFlag;
    private final int sixthInt;

    public zzbfl(int firstInt, boolean firstFlag, int secondInt, boolean secondFlag, int thirdInt, zzga nestedParcel, boolean thirdFlag, int fourthInt, int fifthInt, boolean fourthFlag, int sixthInt) {
        this.firstInt = firstInt;
        this.firstFlag = firstFlag;
        this.secondInt = secondInt;
        this.secondFlag = secondFlag;
        this.thirdInt = thirdInt;
        this.nestedParcel = nestedParcel;
        this.thirdFlag = thirdFlag;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
        this.fourthFlag = fourthFlag;
        this.sixthInt = sixthInt;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(firstInt);
        v1_2.j0(p, 2, 4);
        p.writeInt(firstFlag ? 1 : 0);
        v1_2.j0(p, 3, 4);
        p.writeInt(secondInt);
        v1_2.j0(p, 4, 4);
        p.writeInt(secondFlag ? 1 : 0);
        v1_2.j0(p, 5, 4);
        p.writeInt(thirdInt);
        v1_2.Y(p, 6, nestedParcel, flags);
        v1_2.j0(p, 7, 4);
        p.writeInt(thirdFlag ? 1 : 0);
        v1_2.j0(p, 8, 4);
        p.writeInt(fourthInt);
        v1_2.j0(p, 9, 4);
        p.writeInt(fifthInt);
        v1_2.j0(p, 10, 4);
        p.writeInt(fourthFlag ? 1 : 0);
        v1_2.j0(p, 11, 4);
        p.writeInt(sixthInt);
        v1_2.i0(p, start);
    }
}
