// Stand-in for Google Mobile Ads: an ad a mediation adapter returns (none here).
package com.google.android.gms.ads.mediation;

public interface MediationInterscrollerAd {}
