/*
 * Receives a loaded interstitial ad and stores it on its manager. It attaches a full screen
 * callback, then offers the ad to the host through the manager.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial ad callbacks when an ad is loaded.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(ad);
        manager.interstitialAd = ad;
        // Kind 1 selects the interstitial branch of FullScreenCallback, as does any kind other
        // than 0.
        manager.interstitialAd.setFullScreenContentCallback(
                new FullScreenCallback(manager, 1));
        // The ad reaches the host only if nothing is shown yet and the event count is at least 8.
        // Otherwise it stays stored for a later call.
        manager.showIfReady();
    }
}
