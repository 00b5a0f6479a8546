// Stand-in for Google Mobile Ads: callback handed back for a loaded interstitial; forwards to its listener.
package ads.mediation.bridge;

public final class LoadedAdCallback {
    public final AdapterEventListener listener;
    public final int kind;

    public LoadedAdCallback(AdapterEventListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
