// Stand-in for Google Mobile Ads: interstitial load callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadCallback;

public abstract class InterstitialAdLoadCallback extends LoadCallback<InterstitialAd> {}
