// Stand-in for Google Mobile Ads: a versioned text entry; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzblz implements Parcelable {
    public static final Parcelable.Creator<zzblz> CREATOR = new MultiTypeParcelCreator(22);
    private final int firstInt;
    private final String text;
    private final int secondInt;
    private final int versionCode;

    public zzblz(int versionCode, int firstInt, String text, int secondInt) {
        this.versionCode = versionCode;
        this.firstInt = firstInt;
        this.text = text;
        this.secondInt = secondInt;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(firstInt);
        v1_2.Z(p, 2, text);
        v1_2.j0(p, 3, 4);
        p.writeInt(secondInt);
        v1_2.j0(p, 1000, 4);
        p.writeInt(versionCode);
        v1_2.i0(p, start);
    }
}
