// Stand-in for Google Mobile Ads: receives a loaded native ad (never called here).
package com.google.android.gms.ads.formats;

public interface zzg {
    void zzc(Object nativeAd);
}
