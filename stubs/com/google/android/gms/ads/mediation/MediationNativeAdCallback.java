// Stand-in for Google Mobile Ads: native mediation ad events.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdEvents {
    void onAdLeftApplication();

    void onVideoPlay();

    void onVideoPause();

    void onVideoComplete();

    void onVideoMute();

    void onVideoUnmute();
}
