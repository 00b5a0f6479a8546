/*
 * Receives binder transactions for a native ad view holder and turns each code into a call on the
 * abstract delegate methods. Code 1 attaches and code 3 detaches a view wrapped from the incoming
 * binder, while code 2 releases.
 */
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeAdViewHolderStub extends BinderStub implements NativeAdViewHolderDelegate {
    public NativeAdViewHolderStub(String str) {
        super(str);
    }

    /**
     * Uses the same-process implementation when the binder carries one and otherwise wraps the
     * remote binder in a proxy; a null binder gives null.
     */
    public static NativeAdViewHolderDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
        return queryLocalInterface instanceof NativeAdViewHolderDelegate ? (NativeAdViewHolderDelegate) queryLocalInterface : new NativeAdViewHolderDelegateProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Only codes 1 to 3 are handled.
        if (code == 1) {
            ObjectWrapper wrapped = wrapper.SignalContext.fromBinder(parcel.readStrongBinder());
            ParcelHelper.finishRead(parcel);
            attachView(wrapped);
        } else if (code == 2) {
            release();
        } else {
            if (code != 3) {
                return false;
            }
            ObjectWrapper wrapped = wrapper.SignalContext.fromBinder(parcel.readStrongBinder());
            ParcelHelper.finishRead(parcel);
            detachView(wrapped);
        }
        // Handled codes mark the reply as carrying no exception, while unknown codes return false
        // and leave the reply untouched.
        reply.writeNoException();
        return true;
    }
}
