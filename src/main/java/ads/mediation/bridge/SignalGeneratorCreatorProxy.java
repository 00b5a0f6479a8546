package ads.mediation.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import wrapper.SignalContext;

public final class SignalGeneratorCreatorProxy extends BinderProxy implements RemoteInterface {

    public SignalGenerator generateSignals(SignalContext signalContext, SignalRequest signalRequest)
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeStrongInterface(parcel, signalContext);
        ParcelHelper.writeStrongInterface(parcel, signalRequest);
        // Written after both interfaces; the receiving side reads fields in this order, so
        // reordering these writes breaks the call.
        parcel.writeInt(244410000);
        Parcel parcel1 = transactAndReadReply(parcel, 2);
        IBinder ibinder = parcel1.readStrongBinder();
        SignalGenerator signalgenerator;
        // A null binder in the reply yields null rather than a proxy.
        if(ibinder == null)
        {
            signalgenerator = null;
        } else
        {
            // A binder in the same process returns its local object; any other binder is wrapped
            // in a proxy.
            android.os.IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            if(iinterface instanceof SignalGenerator)
                signalgenerator = (SignalGenerator)iinterface;
            else
                signalgenerator = new SignalGeneratorProxy(ibinder);
        }
        // Recycled only after the binder has been read out of it.
        parcel1.recycle();
        return signalgenerator;
    }

    public SignalGeneratorCreatorProxy(IBinder ibinder, String s)
    {
        super(ibinder, s);
    }
}
