// Stand-in for Google Mobile Ads: an ad error as a parcel; writes and reads its fields.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;

public final class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel p) {
            int end = AppUtils.readHeader(p);
            int code = 0;
            String message = null, domain = null;
            while (p.dataPosition() < end) {
                int header = p.readInt();
                switch ((char) header) {
                    case 1: code = AppUtils.readIntField(p, header); break;
                    case 2: message = AppUtils.readString(p, header); break;
                    case 3: domain = AppUtils.readString(p, header); break;
                    default: AppUtils.skipUnknown(p, header);
                }
            }
            AppUtils.checkEnd(p, end);
            return new zze(code, message, domain);
        }

        @Override
        public zze[] newArray(int size) { return new zze[size]; }
    };

    public final int code;
    public final String message;
    public final String domain;

    public zze(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = v1_2.c0(p, 20293);
        v1_2.j0(p, 1, 4);
        p.writeInt(code);
        v1_2.Z(p, 2, message);
        v1_2.Z(p, 3, domain);
        v1_2.i0(p, start);
    }
}
