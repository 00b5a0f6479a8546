// Stand-in for Google Mobile Ads: app open ad events.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback extends MediationAdEvents {}
