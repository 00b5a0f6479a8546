// Stand-in for Google Mobile Ads: remote callback of an interscroller ad load.
package bridge;

import android.os.IBinder;

import ads.mediation.bridge.BinderProxy;

public final class InterscrollerCallbackProxy extends BinderProxy {
    public InterscrollerCallbackProxy(IBinder remote) { super(remote, "bridge.InterscrollerCallbackProxy"); }
}
