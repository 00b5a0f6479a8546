// Stand-in for Google Mobile Ads: holds the loaded mediated full screen ads.
package ads.mediation.bridge;

import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

public final class MediationAdHolder {
    public MediationAppOpenAd appOpenAd;
    public MediationRewardedAd rewardedAd;
}
