package adcallbacks;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adevents.AdListener2;

/** Receives the ads that finished loading. */
public interface AdLoadCallback extends AdListener2 {
    void onAdViewLoaded(AdView adView);

    void onInterstitialAdLoaded(InterstitialAd interstitialAd);

    Context getAdContext();

    boolean isAdEnabled();
}
