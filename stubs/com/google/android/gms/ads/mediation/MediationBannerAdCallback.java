// Stand-in for Google Mobile Ads: mediation ad events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdEvents {
    void onAdLeftApplication();
}
