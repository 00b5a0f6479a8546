// Stand-in for Google Mobile Ads: a remote video controller (never produced here).
package com.google.android.gms.ads.internal.client;

public interface zzeb {}
