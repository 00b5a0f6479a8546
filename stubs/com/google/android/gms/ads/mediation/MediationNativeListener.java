// Stand-in for Google Mobile Ads: listener of a native mediation adapter.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationNativeListener {
    void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(MediationNativeAdapter adapter, int error);

    void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdImpression(MediationNativeAdapter adapter);

    void onVideoEnd(MediationNativeAdapter adapter);

    /** A custom template ad loaded. */
    void zzd(MediationNativeAdapter adapter, u3.CustomTemplateAd templateAd);

    /** A custom template ad clicked on an asset. */
    void zze(MediationNativeAdapter adapter, u3.CustomTemplateAd templateAd, String assetName);
}
