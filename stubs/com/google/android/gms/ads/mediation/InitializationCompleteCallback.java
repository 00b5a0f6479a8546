// Stand-in for Google Mobile Ads: a mediation adapter's initialisation result.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
