package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.consent.BaseAdManager;
import ads.consent.ConsentManager;
import adcallbacks.AdLoadCallback;
import adcallbacks.AdShowCallback;
import app.search.BaseActivity;

/**
 * Ad manager class to manage the interstitial ads.
 */
public final class InterstitialAdManager extends BaseAdManager
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Interstitial ad instance.
     */
    public InterstitialAd interstitialAd;

    /**
     * Host instance that loads and shows the interstitial ads.
     */
    public final BaseActivity host;

    /**
     * Constructor to initialize the interstitial ad manager.
     *
     * @param host Host instance that loads and shows the interstitial ads.
     */
    public InterstitialAdManager(@NonNull AdLoadCallback host) {
        // The host must also be a BaseActivity and AdHost for the later casts.
        this.host = (BaseActivity) host;

        if (host.isAdEnabled()) {
            ConsentManager.initializeInstance(host.getAdContext());
            ConsentManager.getInstance().requestConsentUpdate(this, host);
        }
    }

    @Override
    public void onDestroy() {
        loaded = false;
        interstitialAd = null;
    }

    @Override
    public void onAdsReady() {
        if (!host.isAdEnabled()) {
            onDestroy();
            return;
        }

        if (!ConsentManager.getInstance().isConsentRequired()) {
            // A held ad still goes through showIfReady, which applies the same event threshold.
            if (interstitialAd != null) {
                showIfReady();
                return;
            }

            // Load the ad only after enough events have been recorded.
            if (((AdShowCallback) host).getEventCount() >= 8L) {
                // Below 8 events nothing is requested. A later change to the event count restarts
                // this flow through the preference listener.
                try {
                    InterstitialAd.load(host.getAdContext(),
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
                } catch (Exception ignored) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * SharedPreferences holds listeners weakly, so this manager must stay referenced elsewhere to
     * keep receiving changes. Registering the same listener twice has no extra effect.
     */
    @Override
    public void onResume() {
        host.getAdContext().getSharedPreferences("dynamic_ads", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * This undoes the registration made in onResume.
     */
    @Override
    public void onPause() {
        host.getAdContext().getSharedPreferences("dynamic_ads", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Shows the interstitial ad, if loaded and not already shown, once the event count
     * has reached the minimum.
     */
    public void showIfReady() {
        // Loaded is true while this ad is on screen, so it is not shown again.
        if (interstitialAd == null || loaded) {
            return;
        }

        if (((AdShowCallback) host).getEventCount() >= 8L) {
            ((AdLoadCallback) host).onInterstitialAdLoaded(interstitialAd);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // On Android 11 and later a null key is reported when the preferences are cleared.
        if (key == null) {
            return;
        }

        // Only event count changes re-run initialization, which can lead back to onAdsReady and a
        // load.
        if ("ada_key_event_count".equals(key)) {
            ConsentManager.getInstance().initializeMobileAds(this);
        }
    }
}
