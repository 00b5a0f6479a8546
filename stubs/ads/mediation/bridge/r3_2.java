// Stand-in for Google Mobile Ads: callback handed back for a loaded interstitial; forwards to its listener.
package ads.mediation.bridge;

public final class r3_2 {
    public final x2 listener;
    public final int kind;

    public r3_2(x2 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
