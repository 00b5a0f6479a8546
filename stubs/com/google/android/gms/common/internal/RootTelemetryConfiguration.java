// Stand-in for Google Play services: telemetry settings; writes and reads its fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class RootTelemetryConfiguration implements Parcelable {
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new MultiTypeParcelCreator(11);
    private final int firstInt;
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final int secondInt;
    private final int thirdInt;

    public RootTelemetryConfiguration(int firstInt, boolean firstFlag, boolean secondFlag, int secondInt, int thirdInt) {
        this.firstInt = firstInt;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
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
        p.writeInt(secondFlag ? 1 : 0);
        v1_2.j0(p, 4, 4);
        p.writeInt(secondInt);
        v1_2.j0(p, 5, 4);
        p.writeInt(thirdInt);
        v1_2.i0(p, start);
    }
}
