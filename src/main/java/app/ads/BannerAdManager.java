package app.ads;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.consent.BaseAdManager;
import ads.consent.ConsentManager;
import adcallbacks.AdContainerProvider;
import adcallbacks.AdLoadCallback;
import app.search.BaseActivity;
import app.util.DisplayUtils;

/**
 * Ad manager class to manage the banner ads.
 */
public final class BannerAdManager extends BaseAdManager {

    /**
     * Adaptive banner ad instance.
     */
    public AdView adView;

    /**
     * Host instance to set the ad views to the container.
     */
    public final BaseActivity host;

    /**
     * Constructor to initialize the banner ad manager.
     *
     * @param host Host instance to set the ad views to the container.
     */
    public BannerAdManager(@NonNull AdContainerProvider host) {
        // The host must also be a BaseActivity, AdContainerHolder and AdHost, because later casts
        // assume it.
        this.host = (BaseActivity) host;

        if (host.isAdEnabled()) {
            ConsentManager.initializeInstance(host.getAdContext());
            ConsentManager.getInstance().requestConsentUpdate(this, host);
        }
    }

    @Override
    public void onDestroy() {
        loaded = false;

        if (!hasAdView()) {
            return;
        }

        // The view is destroyed first. Finally nulls it even if removal from the container throws.
        adView.destroy();

        try {
            if (((AdContainerProvider) host).getAdContainer() != null
                    && ((AdContainerProvider) host).getAdContainer().getChildCount() > 0) {
                ((AdContainerProvider) host).getAdContainer().removeView(adView);
            }
        } catch (Exception ignored) {
            // Do nothing.
        } finally {
            adView = null;
        }
    }

    @Override
    public void onResume() {
        if (!hasAdView()) {
            return;
        }

        // If ads were disabled meanwhile, the banner is torn down instead of resumed.
        if (!host.isAdEnabled()) {
            onDestroy();
            return;
        }

        adView.resume();
    }

    @Override
    public void onAdsReady() {
        if (!host.isAdEnabled()) {
            onDestroy();
            return;
        }

        if (!ConsentManager.getInstance().isConsentRequired()) {
            try {
                // An existing view is re-added to the container instead of being reloaded.
                if (hasAdView()) {
                    showBannerAd();
                } else {
                    adView = new AdView(host.getAdContext());
                    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    // The size is set before loadAd because AdView needs an ad size before it can
                    // load.
                    updateAdSize();
                    adView.setAdListener(new BannerAdListener(this));
                    adView.loadAd(new AdRequest.Builder().build());
                }
            } catch (Exception ignored) {
                // Do nothing.
            }
        }
    }

    @Override
    public void onPause() {
        if (!hasAdView()) {
            return;
        }

        adView.pause();
    }

    /**
     * Checks if a valid banner ad is available.
     *
     * @return {@code true} if a valid banner ad is available.
     */
    public boolean hasAdView() {
        return adView != null;
    }

    /**
     * Update the banner ad's size.
     */
    public void updateAdSize() {
        if (!hasAdView()) {
            return;
        }

        Context c = host.getAdContext();
        View container = ((AdContainerProvider) host).getAdContainer();

        // Density converts pixel widths to the dp width the adaptive size expects.
        float pDpi = c.getResources().getDisplayMetrics().density;
        Point deviceSize = DisplayUtils.getScreenSize(c);

        // With no container the width stays 0.
        float width = 0;
        if (container != null) {
            width = container.getWidth();

            // Use the screen width if the container has no width yet.
            if (width <= 0) {
                width = deviceSize.x;
            }
        }

        // For example, a 1080 px wide container at density 3 requests a 360 dp banner.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(c, (int) (width / pDpi));

        // The adaptive size is kept only if it is valid and its pixel height is below a quarter of
        // deviceSize.y. With y = 2400 the bound is 600, so a 150 px banner is kept. Anything else
        // falls back to FLUID.
        if (adSize != AdSize.INVALID && adSize.getHeightInPixels(c) < deviceSize.y / 4f) {
            adView.setAdSize(adSize);
        } else {
            adView.setAdSize(AdSize.FLUID);
        }
    }

    /**
     * Displays the banner ad into the ad container provided by the {@link #host}.
     */
    public void showBannerAd() {
        if (!hasAdView()) {
            return;
        }

        ((AdLoadCallback) host).onAdViewLoaded(adView);
        // Loaded marks the banner as placed in the container.
        loaded = true;
    }
}
