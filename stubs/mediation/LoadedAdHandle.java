// Stand-in for Google Mobile Ads: callback handed back for a loaded native ad; keeps its listener.
package mediation;

import bridge.AdListenerProxy;

public final class LoadedAdHandle {
    public final int kind;
    public final AdListenerProxy listener;

    public LoadedAdHandle(int kind, AdListenerProxy listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
