// Stand-in for Google Mobile Ads: events a custom event reports.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventCallbacks {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int error);

    void onAdFailedToLoad(AdError error);

    void onAdLeftApplication();

    void onAdOpened();
}
