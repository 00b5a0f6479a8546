// Stand-in for Google Mobile Ads: result of a bidding signal request.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(String error);

    void onFailure(AdError error);
}
