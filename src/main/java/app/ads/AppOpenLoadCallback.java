/*
 * Receives a loaded app open ad and stores it on its manager. It attaches a kind 0 full screen
 * callback, which routes dismissal and failure back to that manager, and then asks the manager to
 * show the ad.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Callback that shows the app open ad when an ad is loaded.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        manager.appOpenAd = ad;
        manager.appOpenAd.setFullScreenContentCallback(
                new FullScreenCallback(manager, 0));
        // showAd applies its own checks, so the ad can stay stored but unshown until a later
        // onAdsReady.
        manager.showAd();
    }
}
