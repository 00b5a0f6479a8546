// Stand-in for Google Mobile Ads: a native ad; none is ever loaded.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract void destroy();

    /**
     * Image here has only getDrawable, while the library's NativeAd.Image also gives getUri and
     * getScale.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
