// Stand-in for Google Mobile Ads: callback handed back for a loaded full screen ad; keeps its listener.
package ads.mediation.bridge;

public final class Writer {
    public final MediationListener listener;
    public final int kind;

    public Writer(MediationListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
