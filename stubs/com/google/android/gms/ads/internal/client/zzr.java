// Stand-in for Google Mobile Ads: turns an app's ad request into a request parcel.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class zzr {
    public static final zzr zza = new zzr();

    public zzm zza(Context context, zzei request) { return new zzm(request.time); }
}
