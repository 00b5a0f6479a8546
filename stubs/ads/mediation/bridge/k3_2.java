// Stand-in for Google Mobile Ads: remote callback of an interstitial load.
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class k3_2 extends BinderProxy {
    public k3_2(IBinder remote) { super(remote, "ads.mediation.bridge.k3_2"); }

    public Parcel i() { return obtainData(); }

    public void u(Parcel data, int code) throws RemoteException { transact(data, code); }
}
