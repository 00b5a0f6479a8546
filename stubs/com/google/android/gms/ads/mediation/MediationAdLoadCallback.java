// Stand-in for Google Mobile Ads: the callback a mediation adapter reports a load to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);

    void onFailure(String error);
}
