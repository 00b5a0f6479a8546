// Stand-in for Firebase measurement: a measurement start parcel; writes and reads its fields.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzcl implements Parcelable {
    public static final Parcelable.Creator<zzcl> CREATOR = new MultiTypeParcelCreator(28);
    private final long firstLong;
    private final long secondLong;
    private final boolean flag;
    private final String firstString;
    private final String secondString;
    private final String thirdString;
    private final Bundle extras;
    private final String fourthString;

    public zzcl(long firstLong, long secondLong, boolean flag, String firstString, String secondString, String thirdString, Bundle extras, String fourthString) {
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.flag = flag;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.extras = extras;
        this.fourthString = fourthString;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 8);
        p.writeLong(firstLong);
        v1_2.j0(p, 2, 8);
        p.writeLong(secondLong);
        v1_2.j0(p, 3, 4);
        p.writeInt(flag ? 1 : 0);
        v1_2.Z(p, 4, firstString);
        v1_2.Z(p, 5, secondString);
        v1_2.Z(p, 6, thirdString);
        v1_2.W(p, 7, extras);
        v1_2.Z(p, 8, fourthString);
        v1_2.i0(p, start);
    }
}
