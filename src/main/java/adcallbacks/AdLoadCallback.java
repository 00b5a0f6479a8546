/*
 * An ad screen that receives each banner and interstitial as it finishes loading, and supplies the
 * context and on/off switch for loading.
 */
package adcallbacks;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adevents.AdScreen;

/** Receives the ads that finished loading. */
public interface AdLoadCallback extends AdScreen {
    void onAdViewLoaded(AdView adView);

    void onInterstitialAdLoaded(InterstitialAd interstitialAd);

    Context getAdContext();

    boolean isAdEnabled();
}
