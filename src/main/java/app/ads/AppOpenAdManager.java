package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calranix.theme.activity.HomeActivity;

import ads.activity.AdHomeActivity;
import ads.consent.BaseAdManager;
import ads.consent.ConsentManager;
import adpolicy.AdPolicyChecker;

/**
 * Ad manager class to manage the app open ad.
 */
public final class AppOpenAdManager extends BaseAdManager {

    /**
     * App open ad instance.
     */
    public AppOpenAd appOpenAd;

    /**
     * Activity instance to set the callbacks.
     */
    public final AdHomeActivity activity;

    /**
     * Constructor to initialize the app open ad manager.
     *
     * @param activity Activity instance to set the callbacks.
     */
    public AppOpenAdManager(AdHomeActivity activity) {
        this.activity = activity;

        // Consent is requested only when ads are enabled, so with ads off ConsentManager is not
        // initialized here.
        if (((HomeActivity) activity).isAdEnabled()) {
            ConsentManager.initializeInstance(activity);
            ConsentManager.getInstance().requestConsentUpdate(this, activity);
        }
    }

    @Override
    public void onPause() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Clearing both fields lets the next onAdsReady load a fresh ad.
        loaded = false;
        appOpenAd = null;
    }

    @Override
    public void onResume() {
        // Do nothing.
    }

    @Override
    public void onAdsReady() {
        // If ads were turned off, any held ad is dropped instead of shown.
        if (!((HomeActivity) activity).isAdEnabled()) {
            onDestroy();
            return;
        }

        // Nothing loads or shows while consent is still required.
        if (!ConsentManager.getInstance().isConsentRequired()) {
            if (appOpenAd != null) {
                showAd();
                return;
            }

            // A load that throws is ignored, and the next onAdsReady tries again.
            try {
                AppOpenAd.load(
                        activity, "YOUR_APP_OPEN_AD_UNIT_ID",
                        new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
            } catch (Exception ignored) {
                // Do nothing.
            }
        }
    }

    /**
     * Shows the app open ad if loaded.
     */
    public void showAd() {
        // Loaded is true while the current ad is on screen, so it is never shown twice. The ad is
        // also skipped when it is blocked or restricted, when another ad is showing, or while the
        // activity finishes or changes configuration.
        if (appOpenAd != null && !loaded
                && !AdPolicyChecker.isAdsDisabled(activity) && !AdPolicyChecker.isAdsPaused(activity)
                && !activity.interstitialHelper.loaded && !activity.isFinishing()
                && !activity.isChangingConfigurations()) {
            appOpenAd.show(activity);
        }
    }
}
