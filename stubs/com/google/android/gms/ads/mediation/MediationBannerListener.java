// Stand-in for Google Mobile Ads: listener of a banner mediation adapter.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, int error);

    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);

    /** An app event (name, data). */
    void zzb(MediationBannerAdapter adapter, String name, String data);
}
