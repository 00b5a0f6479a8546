// Stand-in for Google Mobile Ads: callback handed back for a loaded ad; keeps its listener.
package bridge;

public final class AdCallbackWrapper {
    public final AdListenerProxy listener;
    public final int kind;

    public AdCallbackWrapper(AdListenerProxy listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
}
