/*
 * Client side of a binder call. generateSignals writes two interfaces and an int into a parcel,
 * sends it as transaction code 2 through BinderProxy, and turns the binder in the reply into a
 * SignalGenerator.
 */
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import wrapper.SignalContext;

public final class SignalGeneratorCreatorProxy extends BinderProxy implements RemoteInterface {

    public SignalGenerator generateSignals(SignalContext signalContext, SignalRequest signalRequest)
    {
        // The request parcel comes from the BinderProxy base, which also sends it in
        // transactAndReadReply.
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, signalContext);
        ParcelHelper.writeStrongInterface(data, signalRequest);
        // Written after both interfaces; the receiving side reads fields in this order, so
        // reordering these writes breaks the call.
        data.writeInt(244410000);
        // The transaction code selects the method on the receiving side; the reply parcel carries
        // the result binder.
        Parcel reply = transactAndReadReply(data, 2);
        IBinder binder = reply.readStrongBinder();
        SignalGenerator generator;
        // A null binder in the reply yields null rather than a proxy.
        if(binder == null)
        {
            generator = null;
        } else
        {
            // A binder in the same process returns its local object; any other binder is wrapped
            // in a proxy.
            android.os.IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            if(localInterface instanceof SignalGenerator)
                generator = (SignalGenerator)localInterface;
            else
                generator = new SignalGeneratorProxy(binder);
        }
        // Recycled only after the binder has been read out of it.
        reply.recycle();
        return generator;
    }

    /**
     * binder is the remote object, and s is passed to BinderProxy unchanged.
     */
    public SignalGeneratorCreatorProxy(IBinder binder, String s)
    {
        super(binder, s);
    }
}
