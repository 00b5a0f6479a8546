// Stand-in for Google Mobile Ads: the remote listener a mediation adapter's events go to.
package ads.mediation.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdapterEventListener {
    /** Impression recorded. */
    void onAdImpression() throws RemoteException;

    /** Custom template ad clicked on an asset. */
    void onCustomClick(Object templateAd, String assetName) throws RemoteException;

    void onAdFailedToLoadWithError(zze error) throws RemoteException;

    /** App event (name, data). */
    void onAppEvent(String name, String data) throws RemoteException;

    /** Opened. */
    void onAdOpened() throws RemoteException;

    /** Load failed with a code. */
    void onAdFailedToLoad(int errorCode) throws RemoteException;

    /** Load failed with a message and a code. */
    void onAdFailedToLoadWithMessage(String message, int errorCode) throws RemoteException;

    /** Clicked. */
    void onAdClicked() throws RemoteException;

    /** Closed. */
    void onAdClosed() throws RemoteException;

    /** Left the application. */
    void onAdLeftApplication() throws RemoteException;

    /** Loaded. */
    void onAdLoaded() throws RemoteException;

    /** Video ended. */
    void onVideoEnd() throws RemoteException;
}
