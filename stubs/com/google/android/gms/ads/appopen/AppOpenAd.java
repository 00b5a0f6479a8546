// Stand-in for Google Mobile Ads: app open ad; every load fails.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.LoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        // The context, unit id and request are ignored, unlike Google Mobile Ads, which fetches an
        // ad.
        FullScreenAd.failLoad(callback);
    }

    public abstract static class AppOpenAdLoadCallback extends LoadCallback<AppOpenAd> {}
}
