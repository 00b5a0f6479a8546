// Stand-in for Google Mobile Ads: the remote ad listener a failed load is reported to.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbl {
    void zze(int errorCode) throws RemoteException;
}
