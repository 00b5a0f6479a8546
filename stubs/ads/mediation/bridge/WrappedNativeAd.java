// Stand-in for Google Mobile Ads: a native ad around its remote object.
package ads.mediation.bridge;

public final class WrappedNativeAd {
    public final ObjectWrapper ad;

    public WrappedNativeAd(ObjectWrapper ad) { this.ad = ad; }
}
