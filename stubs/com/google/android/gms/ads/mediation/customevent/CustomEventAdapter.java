// Stand-in for Google Mobile Ads: the adapter that runs custom events; holds the banner view a custom event loaded.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public final class CustomEventAdapter implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter {
    public View a;
}
