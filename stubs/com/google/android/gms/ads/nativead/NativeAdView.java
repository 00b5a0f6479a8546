// Stand-in for Google Mobile Ads: the view a native ad is bound to; it keeps the asset views it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class NativeAdView extends FrameLayout {
    public final HashMap<String, View> assets = new HashMap<>();
    public NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHeadlineView(View v) { assets.put("headline", v); }

    public void setBodyView(View v) { assets.put("body", v); }

    public void setCallToActionView(View v) { assets.put("call_to_action", v); }

    public void setAdvertiserView(View v) { assets.put("advertiser", v); }

    public void setStoreView(View v) { assets.put("store", v); }

    public void setStarRatingView(View v) { assets.put("star_rating", v); }

    public void setMediaView(MediaView v) { assets.put("media", v); }

    /**
     * Here the ad is only stored in the field, while the library's setNativeAd registers the ad
     * with the view so that its impressions and clicks are tracked.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }

    public void destroy() { assets.clear(); nativeAd = null; }
}
