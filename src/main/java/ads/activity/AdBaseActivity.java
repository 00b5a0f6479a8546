/*
 * Adds banner and interstitial ads to a BaseActivity. onCreate builds both managers, and the final
 * resume, pause and destroy overrides forward them to ConsentManager, so subclasses cannot skip
 * that forwarding. The activity also serves as the ads' context and container, counts new intents
 * in AppPreferences, and shows interstitials as they load.
 */
package ads.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adcallbacks.AdContainerProvider;
import adcallbacks.AdLoadCallback;
import adcallbacks.AdShowCallback;
import adevents.AdScreen;
import adpolicy.AdPolicyChecker;
import ads.consent.ConsentManager;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.search.BaseActivity;
import app.theme.export.ThemeUtils;
import base.DynamicThemeHost;
import app.preferences.AppPreferences;

public abstract class AdBaseActivity extends BaseActivity
        implements AdScreen, AdContainerProvider,
        AdLoadCallback, AdShowCallback {

    public BannerAdManager bannerHelper;
    public InterstitialAdManager interstitialHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerHelper = new BannerAdManager(this);
        interstitialHelper = new InterstitialAdManager(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Managers are notified after super.onResume, but before super in onPause and onDestroy.
        ConsentManager.notifyResume(bannerHelper);
        ConsentManager.notifyResume(interstitialHelper);
    }

    @Override
    public final void onPause() {
        ConsentManager.notifyPause(bannerHelper);
        ConsentManager.notifyPause(interstitialHelper);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        ConsentManager.notifyDestroy(bannerHelper);
        ConsentManager.notifyDestroy(interstitialHelper);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent, boolean result) {
        super.onNewIntent(intent, result);
        if (result) {
            // Count a new intent with an action as an ad event.
            if (intent != null && intent.getAction() != null
                    && ((DynamicThemeHost) this).shouldCountEvents()) {
                long events = ConsentManager.getAdaEventCount();

                // The pre-increment saves the new value: a count of 4 is stored as 5.
                AppPreferences.getInstance().save("dynamic_ads", "ada_key_event_count",
                        ++events);
            }
        }
    }

    @Override
    public final void resetEventCount() {
        // Deletes the key that onNewIntent writes, rather than saving zero.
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
        // adContainer is inherited; the banner replaces its child before updateAdContainer runs on
        // it.
        ThemeUtils.replaceChildView(adContainer, adView, true);
        updateAdContainer(adContainer);
    }

    @Override
    public final ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
        if (!AdPolicyChecker.isAdsDisabled(this)
                && !AdPolicyChecker.isAdsPaused(this)) {
            // Reached only when AdPolicyChecker reports ads neither disabled nor paused; otherwise
            // the loaded ad is left unshown.
            interstitialAd.show(this);
        }
    }
}
