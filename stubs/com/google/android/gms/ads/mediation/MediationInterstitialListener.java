// Stand-in for Google Mobile Ads: listener of an interstitial mediation adapter.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int error);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);

    void onAdClicked(MediationInterstitialAdapter adapter);
}
