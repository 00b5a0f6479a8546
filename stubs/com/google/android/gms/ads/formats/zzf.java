// Stand-in for Google Mobile Ads: receives a custom click on a native ad (never called here).
package com.google.android.gms.ads.formats;

public interface zzf {}
