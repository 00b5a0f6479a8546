// Stand-in for Google Mobile Ads: events a loaded mediation ad reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdEvents {
    void onAdOpened();

    void onAdClosed();

    void reportAdClicked();

    void reportAdImpression();

    void onAdFailedToShow(AdError error);

    void onAdFailedToShow(String error);
}
