// Stand-in for Google Mobile Ads: an ads settings parcel with no fields set here; writes and reads its (empty) body.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;

public final class zzs implements Parcelable {
    public static final Parcelable.Creator<zzs> CREATOR = new Parcelable.Creator<zzs>() {
        @Override
        public zzs createFromParcel(Parcel p) {
            int end = AppUtils.readHeader(p);
            p.setDataPosition(end);
            return new zzs();
        }

        @Override
        public zzs[] newArray(int size) { return new zzs[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) { v1_2.i0(p, v1_2.c0(p, 20293)); }
}
