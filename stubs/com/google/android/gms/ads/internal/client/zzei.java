// Stand-in for Google Mobile Ads: an ad request given by the app (its request time).
package com.google.android.gms.ads.internal.client;

public final class zzei {
    public long time;

    public void zzq(long time) { this.time = time; }
}
