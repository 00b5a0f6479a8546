// Stand-in for Google Mobile Ads: builds an ad request parcel.
package com.google.android.gms.ads.internal.client;

public final class zzn {
    private long time;

    public void zzg(long time) { this.time = time; }

    public zzm zza() { return new zzm(time); }
}
