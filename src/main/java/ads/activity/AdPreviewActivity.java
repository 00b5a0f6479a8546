/*
 * Ad layer for a DynamicPreviewActivity, pairing interstitial ads with native ads instead of
 * banners. Unlike the other ad activities, onCreate is final here. Nothing in this class
 * increments the event count; it only reads it through ConsentManager and clears it from
 * AppPreferences.
 */
package ads.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calranix.android.dynamic.support.preview.activity.DynamicPreviewActivity;

import adcallbacks.AdContainerProvider;
import adcallbacks.AdLoadCallback;
import adcallbacks.AdShowCallback;
import adevents.AdScreen;
import adpolicy.AdPolicyChecker;
import ads.consent.ConsentManager;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.theme.export.ThemeUtils;
import app.preferences.AppPreferences;

public abstract class AdPreviewActivity extends DynamicPreviewActivity
        implements AdScreen, AdContainerProvider,
        AdLoadCallback, AdShowCallback {

    public InterstitialAdManager interstitialHelper;
    public NativeAdManager nativeHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Managers are built after super.onCreate; because the method is final, subclasses cannot
        // replace this setup.
        super.onCreate(savedInstanceState);
        interstitialHelper = new InterstitialAdManager(this);
        nativeHelper = new NativeAdManager(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Forwarded after super on resume and before super on pause and destroy, matching the
        // other ad activities.
        ConsentManager.notifyResume(interstitialHelper);
        ConsentManager.notifyResume(nativeHelper);
    }

    @Override
    public final void onPause() {
        ConsentManager.notifyPause(interstitialHelper);
        ConsentManager.notifyPause(nativeHelper);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        ConsentManager.notifyDestroy(interstitialHelper);
        ConsentManager.notifyDestroy(nativeHelper);
        super.onDestroy();
    }

    @Override
    public final void resetEventCount() {
        // Clears the same preference key that the base and home activities increment.
        AppPreferences.getInstance().delete("dynamic_ads", "ada_key_event_count");
    }

    @Override
    public final Context getAdContext() {
        return this;
    }

    @Override
    public final long getEventCount() {
        return ConsentManager.getAdaEventCount();
    }

    @Override
    public final void onAdViewLoaded(AdView adView) {
        // adContainer comes from the superclass; the ad view replaces its child, then
        // updateAdContainer runs.
        ThemeUtils.replaceChildView(adContainer, adView, true);
        updateAdContainer(adContainer);
    }

    @Override
    public final ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
        // Shows the interstitial at once unless ads are disabled or paused.
        if (!AdPolicyChecker.isAdsDisabled(this)
                && !AdPolicyChecker.isAdsPaused(this)) {
            interstitialAd.show(this);
        }
    }
}
