// Stand-in for Google Mobile Ads: remote callback; calls are sent through BinderProxy.
package ads.mediation.bridge;

import android.os.IBinder;

public final class RewardedLoadCallbackProxy extends BinderProxy {
    public RewardedLoadCallbackProxy(IBinder remote) { super(remote, "ads.mediation.bridge.RewardedLoadCallbackProxy"); }
}
