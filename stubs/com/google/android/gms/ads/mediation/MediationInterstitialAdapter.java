// Stand-in for Google Mobile Ads: a mediation adapter role.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {}
