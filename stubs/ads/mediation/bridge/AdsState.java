// Stand-in for Google Mobile Ads: shared ads state; nothing changes it here.
package ads.mediation.bridge;

public final class AdsState {
    public static int state;
}
