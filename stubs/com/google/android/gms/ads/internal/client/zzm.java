// Stand-in for Google Mobile Ads: an ad request parcel (its request time); writes and reads it.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;

public final class zzm implements Parcelable {
    public static final Parcelable.Creator<zzm> CREATOR = new Parcelable.Creator<zzm>() {
        @Override
        public zzm createFromParcel(Parcel p) {
            int end = AppUtils.readHeader(p);
            long time = 0;
            while (p.dataPosition() < end) {
                int header = p.readInt();
                if ((char) header == 1) time = AppUtils.readLong(p, header); else AppUtils.skipUnknown(p, header);
            }
            AppUtils.checkEnd(p, end);
            return new zzm(time);
        }

        @Override
        public zzm[] newArray(int size) { return new zzm[size]; }
    };

    public final long time;

    public zzm(long time) { this.time = time; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 8);
        p.writeLong(time);
        v1_2.i0(p, start);
    }
}
