package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.consent.BaseAdManager;
import adcallbacks.AdShowCallback;

/**
 * Callback called when an ad full screen content is shown, dismissed or fails to show.
 * Kind {@code 0} is used for the app open ad, any other kind for the interstitial ad.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    public final int kind;

    public final BaseAdManager owner;

    public FullScreenCallback(BaseAdManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal clears the shown ad through onDestroy, then onAdsReady requests a new one.
        // Kind 0 casts the owner to AppOpenAdManager and any other kind to InterstitialAdManager,
        // so a mismatched owner throws ClassCastException.
        switch (kind) {
            case 0 -> {
                super.onAdDismissedFullScreenContent();
                ((AppOpenAdManager) owner).onDestroy();
                ((AppOpenAdManager) owner).onAdsReady();
            }
            default -> {
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdManager) owner).onDestroy();
                ((InterstitialAdManager) owner).onAdsReady();
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show only drops the ad. Nothing is reloaded until the owner's onAdsReady runs
        // again.
        switch (kind) {
            case 0 -> {
                super.onAdFailedToShowFullScreenContent(error);
                ((AppOpenAdManager) owner).onDestroy();
            }
            default -> {
                super.onAdFailedToShowFullScreenContent(error);
                ((InterstitialAdManager) owner).onDestroy();
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // While loaded is true, showAd and showIfReady refuse to show the same ad a second time.
        switch (kind) {
            case 0 -> {
                super.onAdShowedFullScreenContent();
                ((AppOpenAdManager) owner).loaded = true;
            }
            default -> {
                super.onAdShowedFullScreenContent();
                ((InterstitialAdManager) owner).loaded = true;
                ((AdShowCallback) ((InterstitialAdManager) owner).host).resetEventCount();
            }
        }
    }
}
