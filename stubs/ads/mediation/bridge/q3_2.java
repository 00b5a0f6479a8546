// Stand-in for Google Mobile Ads: holds a loaded interstitial ad.
package ads.mediation.bridge;

import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class q3_2 {
    public MediationInterstitialAd d;
}
