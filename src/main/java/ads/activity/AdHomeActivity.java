/*
 * Home-screen counterpart of the ad activity: it manages an app open ad alongside banner and
 * interstitial ads. onCreate builds the three managers, and the final lifecycle overrides forward
 * each one to ConsentManager in the same order. Fragment commits, rather than new intents, raise
 * the shared event count in AppPreferences. A loaded interstitial is held back while an app open
 * ad is loaded.
 */
package ads.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calranix.theme.activity.HomeActivity;

import adcallbacks.AdContainerProvider;
import adcallbacks.AdLoadCallback;
import adcallbacks.AdShowCallback;
import adevents.AdScreen;
import adpolicy.AdPolicyChecker;
import ads.consent.ConsentManager;
import app.ads.AppOpenAdManager;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.search.BaseHomeActivity;
import app.theme.export.ThemeUtils;
import fragments.HomeFragment;
import app.preferences.AppPreferences;

public abstract class AdHomeActivity extends BaseHomeActivity
        implements AdScreen, AdContainerProvider,
        AdLoadCallback, AdShowCallback {

    public AppOpenAdManager appOpenHelper;
    public BannerAdManager bannerHelper;
    public InterstitialAdManager interstitialHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appOpenHelper is created first, and onInterstitialAdLoaded later reads its loaded flag.
        appOpenHelper = new AppOpenAdManager(this);
        bannerHelper = new BannerAdManager(this);
        interstitialHelper = new InterstitialAdManager(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Same ordering as the other lifecycle hooks: after super on resume, before super on pause
        // and destroy.
        ConsentManager.notifyResume(appOpenHelper);
        ConsentManager.notifyResume(bannerHelper);
        ConsentManager.notifyResume(interstitialHelper);
    }

    @Override
    public final void onPause() {
        ConsentManager.notifyPause(appOpenHelper);
        ConsentManager.notifyPause(bannerHelper);
        ConsentManager.notifyPause(interstitialHelper);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        ConsentManager.notifyDestroy(appOpenHelper);
        ConsentManager.notifyDestroy(bannerHelper);
        ConsentManager.notifyDestroy(interstitialHelper);
        super.onDestroy();
    }

    @Override
    public final void commitFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction,
            HomeFragment homeFragment) {
        // Counted only when a fragment is already current, so a commit while currentFragment is
        // null adds nothing. The cast, evaluated only in that case, requires the subclass to be a
        // HomeActivity.
        if (currentFragment != null && ((HomeActivity) this).shouldCountHomeEvents()) {
            long events = ConsentManager.getAdaEventCount();

            // Same key that resetEventCount deletes; a stored 7 becomes 8.
            AppPreferences.getInstance().save("dynamic_ads", "ada_key_event_count",
                    ++events);
        }

        // The count is updated before super.commitFragment, so the check above sees
        // currentFragment as it was before this commit.
        super.commitFragment(fragmentTransaction, homeFragment);
    }

    @Override
    public final void resetEventCount() {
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
        // Places the banner into the inherited adContainer, then lets updateAdContainer react to
        // the change.
        ThemeUtils.replaceChildView(adContainer, adView, true);
        updateAdContainer(adContainer);
    }

    @Override
    public final ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
        // The interstitial is skipped while the app open ad is loaded.
        if (!AdPolicyChecker.isAdsDisabled(this)
                && !AdPolicyChecker.isAdsPaused(this)
                && (appOpenHelper == null || !appOpenHelper.loaded)) {
            // Reached only when ads are neither disabled nor paused and no app open ad is loaded.
            // A null appOpenHelper counts as not loaded.
            interstitialAd.show(this);
        }
    }
}
