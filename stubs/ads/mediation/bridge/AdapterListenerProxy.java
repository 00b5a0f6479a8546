// Stand-in for Google Mobile Ads: remote listener of a loaded mediation ad; each event is one transaction.
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdapterListenerProxy extends BinderProxy {
    public AdapterListenerProxy(IBinder remote) { super(remote, "ads.mediation.bridge.AdapterListenerProxy"); }

    public void onAdOpened() throws RemoteException { transact(obtainData(), 1); }

    public void onAdClosed() throws RemoteException { transact(obtainData(), 2); }

    public void onAdClicked() throws RemoteException { transact(obtainData(), 3); }

    public void onAdImpression() throws RemoteException { transact(obtainData(), 4); }

    public void onAdLeftApplication() throws RemoteException { transact(obtainData(), 5); }

    public void onVideoPlay() throws RemoteException { transact(obtainData(), 6); }

    public void onVideoPause() throws RemoteException { transact(obtainData(), 7); }

    public void onVideoEnd() throws RemoteException { transact(obtainData(), 8); }

    public void onAdFailedToShow(zze error) throws RemoteException {
        Parcel p = obtainData();
        ParcelHelper.writeParcelable(p, error);
        transact(p, 9);
    }

    public void onAdFailedToShow(String message) throws RemoteException {
        Parcel p = obtainData();
        p.writeString(message);
        transact(p, 10);
    }
}
