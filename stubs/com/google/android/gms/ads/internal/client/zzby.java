// Stand-in for Google Mobile Ads: a loaded ad manager banner (never produced here).
package com.google.android.gms.ads.internal.client;

public interface zzby {}
