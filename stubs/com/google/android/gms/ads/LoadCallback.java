// Stand-in for Google Mobile Ads: load callback; the stand-in loads always end in onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class LoadCallback<T> {
    public void onAdLoaded(T ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
