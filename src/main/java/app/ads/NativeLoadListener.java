package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Load listener to show the native ad once it is loaded.
 */
public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager manager;

    public NativeLoadListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The ad is stored first because both later methods return early when nativeAd is null.
        // populateAdView must run before attachToPreview, since it creates the view that
        // attachToPreview binds.
        manager.nativeAd = nativeAd;
        manager.populateAdView();
        manager.attachToPreview();
    }
}
