// Stand-in for Google Mobile Ads: holds a loaded interscroller ad.
package ads.mediation.bridge;

import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

public final class d3_2 {
    public MediationInterscrollerAd l;
}
