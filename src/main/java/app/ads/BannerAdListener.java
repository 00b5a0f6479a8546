package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener to show or hide the banner ads.
 */
public final class BannerAdListener extends AdListener {

    public final BannerAdManager manager;

    public BannerAdListener(@NonNull BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        // A failed load destroys and discards the view, so the next onAdsReady builds a new one.
        manager.showBannerAd();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        manager.onDestroy();
    }
}
