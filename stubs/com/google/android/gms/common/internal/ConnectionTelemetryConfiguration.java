// Stand-in for Google Play services: telemetry settings of one connection; writes and reads its fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class ConnectionTelemetryConfiguration implements Parcelable {
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new MultiTypeParcelCreator(13);
    private final RootTelemetryConfiguration rootConfiguration;
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final int[] firstArray;
    private final int number;
    private final int[] secondArray;

    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration rootConfiguration, boolean firstFlag, boolean secondFlag, int[] firstArray, int number, int[] secondArray) {
        this.rootConfiguration = rootConfiguration;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArray = firstArray;
        this.number = number;
        this.secondArray = secondArray;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Y(p, 1, rootConfiguration, flags);
        v1_2.j0(p, 2, 4);
        p.writeInt(firstFlag ? 1 : 0);
        v1_2.j0(p, 3, 4);
        p.writeInt(secondFlag ? 1 : 0);
        if (firstArray != null) { int s = v1_2.c0(p, 4); p.writeIntArray(firstArray); v1_2.i0(p, s); }
        v1_2.j0(p, 5, 4);
        p.writeInt(number);
        if (secondArray != null) { int s = v1_2.c0(p, 6); p.writeIntArray(secondArray); v1_2.i0(p, s); }
        v1_2.i0(p, start);
    }
}
