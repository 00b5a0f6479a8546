// Stand-in for Google Play services: a service feature; writes and reads its fields.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class Feature implements Parcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new MultiTypeParcelCreator(6);
    private final String name;
    private final int number;
    private final long longValue;

    public Feature(int number, String name, long longValue) {
        this.number = number;
        this.name = name;
        this.longValue = longValue;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Z(p, 1, name);
        v1_2.j0(p, 2, 4);
        p.writeInt(number);
        v1_2.j0(p, 3, 8);
        p.writeLong(longValue);
        v1_2.i0(p, start);
    }
}
