// Stand-in for Google Play services: an access scope; writes and reads its fields.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.activity.result.MultiTypeParcelCreator;
import com.google.android.gms.internal.play_billing.v1_2;

public final class Scope implements Parcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new MultiTypeParcelCreator(7);
    private final int number;
    private final String text;

    /**
     * Accepts a null or empty scope string, which the library's constructor rejects.
     */
    public Scope(String text, int number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(number);
        v1_2.Z(p, 2, text);
        v1_2.i0(p, start);
    }
}
