// Stand-in for Google Mobile Ads: a custom format ad around its remote object.
package ads.mediation.bridge;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatAdWrapper implements NativeCustomFormatAd {
    public final ObjectWrapper ad;

    public CustomFormatAdWrapper(ObjectWrapper ad) { this.ad = ad; }
}
