// Stand-in for Google Mobile Ads: client side of a remote ads interface; sends each call as a binder transaction.
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() { return remote; }

    /** A request parcel headed by the interface token. */
    public Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel obtainData() { return obtainRequest(); }

    public Parcel obtainParcel() { return obtainRequest(); }

    /** Sends the call and returns the reply after reading its exception header. */
    public Parcel transactAndReadReply(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    public Parcel transactForReply(Parcel data, int code) { return transactAndReadReply(data, code); }

    public void transactNoReply(Parcel data, int code) { transactAndReadReply(data, code).recycle(); }

    /** Sends the call; a failed transaction is thrown to the caller. */
    public void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public void sendParcel(Parcel data, int code) throws RemoteException { transact(data, code); }

    public void sendTransaction(Parcel data, int code) throws RemoteException { transact(data, code); }
}
