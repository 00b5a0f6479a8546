// Stand-in for Google Mobile Ads: service side of an ads interface; checks the interface token, then dispatches the call.
package ads.mediation.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        if (descriptor != null) attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() { return this; }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }
}
