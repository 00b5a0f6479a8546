// Stand-in for Google Mobile Ads: a banner custom event listener.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventCallbacks {
    void onAdLoaded(View view);
}
