// Stand-in for Google Mobile Ads: a banner view; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) { super(context); }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    /** Every load fails: the listener hears onAdFailedToLoad. */
    public void loadAd(AdRequest request) {
        AdListener l = listener;
        // The request is ignored and a code 1 failure is posted to the main thread, unlike Google
        // Mobile Ads, which asks the ad server.
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(LoadAdError.unavailable()));
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { listener = null; removeAllViews(); }
}
