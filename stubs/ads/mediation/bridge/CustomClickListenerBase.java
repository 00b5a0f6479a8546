// Stand-in for Google Mobile Ads: receives a click on a custom format ad asset.
package ads.mediation.bridge;

public abstract class CustomClickListenerBase {
    public abstract void onCustomClick(ObjectWrapper ad, String assetName);
}
