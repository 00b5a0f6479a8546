// Stand-in for Google Mobile Ads: a named bundle; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzblx implements Parcelable {
    public static final Parcelable.Creator<zzblx> CREATOR = new MultiTypeParcelCreator(21);
    private final String name;
    private final Bundle extras;

    public zzblx(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Z(p, 1, name);
        v1_2.W(p, 2, extras);
        v1_2.i0(p, start);
    }
}
