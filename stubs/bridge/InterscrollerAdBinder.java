// Stand-in for Google Mobile Ads: a loaded interscroller ad passed to the remote side as a binder.
package bridge;

import android.os.Parcel;

import ads.mediation.bridge.BinderStub;

import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

public final class InterscrollerAdBinder extends BinderStub {
    public final MediationInterscrollerAd ad;

    public InterscrollerAdBinder(MediationInterscrollerAd ad) {
        super("bridge.InterscrollerAdBinder");
        this.ad = ad;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) { return false; }
}
