// Stand-in for Google Mobile Ads: the remote listener a mediation adapter's events go to.
package ads.mediation.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface x2 {
    /** Impression recorded. */
    void a() throws RemoteException;

    /** Custom template ad clicked on an asset. */
    void b(Object templateAd, String assetName) throws RemoteException;

    void k(zze error) throws RemoteException;

    /** App event (name, data). */
    void p(String name, String data) throws RemoteException;

    /** Opened. */
    void v() throws RemoteException;

    /** Load failed with a code. */
    void w(int errorCode) throws RemoteException;

    /** Load failed with a message and a code. */
    void x(String message, int errorCode) throws RemoteException;

    /** Clicked. */
    void zze() throws RemoteException;

    /** Closed. */
    void zzf() throws RemoteException;

    /** Left the application. */
    void zzn() throws RemoteException;

    /** Loaded. */
    void zzo() throws RemoteException;

    /** Video ended. */
    void zzv() throws RemoteException;
}
