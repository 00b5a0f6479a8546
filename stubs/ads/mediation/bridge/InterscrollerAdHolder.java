// Stand-in for Google Mobile Ads: holds a loaded interscroller ad.
package ads.mediation.bridge;

import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

public final class InterscrollerAdHolder {
    public MediationInterscrollerAd ad;
}
