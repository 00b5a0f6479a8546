// Stand-in for Google Mobile Ads: the first-party mediation adapter (never loads).
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

/**
 * The body is empty, unlike the library's adapter, which requests banner, interstitial and native
 * ads.
 */
public final class AdMobAdapter implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter {}
