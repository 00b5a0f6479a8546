// Stand-in for Google Mobile Ads: holds a loaded interstitial ad.
package ads.mediation.bridge;

import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class InterstitialAdHolder {
    public MediationInterstitialAd ad;
}
