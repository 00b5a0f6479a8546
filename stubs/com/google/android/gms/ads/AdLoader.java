// Stand-in for Google Mobile Ads: native ad loader; nothing ever loads, so the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    public void loadAd(AdRequest request) {}

    public static final class Builder {
        public Builder(Context context, String adUnitId) {}

        /**
         * The listener is not kept, unlike Google Mobile Ads, which calls it on load.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public AdLoader build() { return new AdLoader(); }
    }
}
