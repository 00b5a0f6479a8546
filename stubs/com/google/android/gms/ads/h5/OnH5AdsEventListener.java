// Stand-in for Google Mobile Ads: receives an HTML5 ad event script.
package com.google.android.gms.ads.h5;

public interface OnH5AdsEventListener {
    void onH5AdsEvent(String event);
}
