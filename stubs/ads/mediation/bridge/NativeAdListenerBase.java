// Stand-in for Google Mobile Ads: receives a loaded native ad.
package ads.mediation.bridge;

public abstract class NativeAdListenerBase {
    public abstract void onAdLoaded(ObjectWrapper ad);
}
