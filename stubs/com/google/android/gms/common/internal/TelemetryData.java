// Stand-in for Google Play services: a batch of service call records; writes and reads its fields.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;
import java.util.List;

public final class TelemetryData implements Parcelable {
    public static final Parcelable.Creator<TelemetryData> CREATOR = new MultiTypeParcelCreator(9);
    private final int number;
    private final List<MethodInvocation> invocations;

    public TelemetryData(int number, List<MethodInvocation> invocations) {
        this.number = number;
        this.invocations = invocations;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(number);
        if (invocations != null) { int s = v1_2.c0(p, 2); p.writeTypedList(invocations); v1_2.i0(p, s); }
        v1_2.i0(p, start);
    }
}
