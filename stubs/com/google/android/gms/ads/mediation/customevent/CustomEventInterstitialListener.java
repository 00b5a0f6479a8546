// Stand-in for Google Mobile Ads: an interstitial custom event listener.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventCallbacks {
    void onAdLoaded();
}
