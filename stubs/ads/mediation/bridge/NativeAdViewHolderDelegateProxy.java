// Stand-in for Google Mobile Ads: sends native ad view holder calls to a remote delegate.
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewHolderDelegateProxy extends BinderProxy implements NativeAdViewHolderDelegate {
    public NativeAdViewHolderDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public void attachView(ObjectWrapper view) {
        Parcel p = obtainRequest();
        ParcelHelper.writeInterface(p, view);
        transactNoReply(p, 1);
    }

    @Override
    public void release() { transactNoReply(obtainRequest(), 2); }

    @Override
    public void detachView(ObjectWrapper view) {
        Parcel p = obtainRequest();
        ParcelHelper.writeInterface(p, view);
        transactNoReply(p, 3);
    }
}
