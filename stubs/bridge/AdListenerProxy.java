// Stand-in for Google Mobile Ads: remote listener of a mediated ad load; each event is one transaction.
package bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.mediation.bridge.BinderProxy;
import ads.mediation.bridge.ParcelHelper;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends BinderProxy {
    public AdListenerProxy(IBinder remote) { super(remote, "bridge.AdListenerProxy"); }

    public void onAdLoaded() throws RemoteException { transact(obtainData(), 1); }

    public void onAdFailedToLoad(int code) throws RemoteException {
        Parcel p = obtainData();
        p.writeInt(code);
        transact(p, 2);
    }

    public void onAdFailedToLoadWithMessage(String message, int code) throws RemoteException {
        Parcel p = obtainData();
        p.writeString(message);
        p.writeInt(code);
        transact(p, 3);
    }

    public void onAdFailedToLoadWithError(zze error) throws RemoteException {
        Parcel p = obtainData();
        ParcelHelper.writeParcelable(p, error);
        transact(p, 4);
    }
}
