// Stand-in for Google Mobile Ads: a text and a number; writes and reads its fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class zzbwi implements Parcelable {
    public static final Parcelable.Creator<zzbwi> CREATOR = new MultiTypeParcelCreator(25);
    private final String text;
    private final int number;

    public zzbwi(String text, int number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.Z(p, 2, text);
        v1_2.j0(p, 3, 4);
        p.writeInt(number);
        v1_2.i0(p, start);
    }
}
