/*
 * Binder proxy for a remote signal generator. It sends the call synchronously and turns the
 * returned binder into a RemoteObject.
 */
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.RemoteObject;
import wrapper.SignalContext;

public final class SignalGeneratorProxy extends BinderProxy implements SignalGenerator {
    public SignalGeneratorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    public final RemoteObject generateSignals(SignalContext firstWrapper, SignalContext secondWrapper, String value, SignalContext thirdWrapper) {
        Parcel data = obtainRequest();
        // The three wrappers and the string are written in parameter order, with the string third;
        // the remote reader depends on this order.
        ParcelHelper.writeInterface(data, firstWrapper);
        ParcelHelper.writeInterface(data, secondWrapper);
        data.writeString(value);
        ParcelHelper.writeInterface(data, thirdWrapper);
        Parcel reply = transactForReply(data, 11);
        RemoteObject result = SignalContext.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }
}
