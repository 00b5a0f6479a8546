// Stand-in for Google Play services: one service call record; writes and reads its fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class MethodInvocation implements Parcelable {
    public static final Parcelable.Creator<MethodInvocation> CREATOR = new MultiTypeParcelCreator(10);
    private final int firstInt;
    private final int secondInt;
    private final int thirdInt;
    private final long firstLong;
    private final long secondLong;
    private final String firstString;
    private final String secondString;
    private final int fourthInt;
    private final int fifthInt;

    public MethodInvocation(int firstInt, int secondInt, int thirdInt, long firstLong, long secondLong, String firstString, String secondString, int fourthInt, int fifthInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstString = firstString;
        this.secondString = secondString;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(firstInt);
        v1_2.j0(p, 2, 4);
        p.writeInt(secondInt);
        v1_2.j0(p, 3, 4);
        p.writeInt(thirdInt);
        v1_2.j0(p, 4, 8);
        p.writeLong(firstLong);
        v1_2.j0(p, 5, 8);
        p.writeLong(secondLong);
        v1_2.Z(p, 6, firstString);
        v1_2.Z(p, 7, secondString);
        v1_2.j0(p, 8, 4);
        p.writeInt(fourthInt);
        v1_2.j0(p, 9, 4);
        p.writeInt(fifthInt);
        v1_2.i0(p, start);
    }
}
