// Stand-in for Google Play services: a service request parcel; writes and reads its fields.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiTypeParcelCreator;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public final class GetServiceRequest implements Parcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new MultiTypeParcelCreator(14);
    public static final Scope[] v = new Scope[0];
    public static final Feature[] w = new Feature[0];
    public final int h, i, j;
    public final String k;
    public final IBinder l;
    public final Scope[] m;
    public final Bundle n;
    public final Account o;
    public final Feature[] p, q;
    public final boolean r;
    public final int s;
    public final boolean t;
    public final String u;

    public GetServiceRequest(int h, int i, int j, String k, IBinder l, Scope[] m, Bundle n, Account o,
            Feature[] p, Feature[] q, boolean r, int s, boolean t, String u) {
        // Stores nulls as given, unlike the library, which swaps null scopes or features for empty
        // arrays and a null Bundle for a new one.
        this.h = h; this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n;
        this.o = o; this.p = p; this.q = q; this.r = r; this.s = s; this.t = t; this.u = u;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { MultiTypeParcelCreator.writeGetServiceRequest(this, parcel, flags); }
}
